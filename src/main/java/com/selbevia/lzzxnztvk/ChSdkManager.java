/*
 * Adapts ChannelInterface calls to the GameCenterSDK. activityInit stores the Activity,
 * initialises the SDK with a secret read from string resources and starts a login; a successful
 * login fetches token and ssoid, then user info, reports placeholder role data and queries
 * verified info, whose callback shows a one-time privacy dialog persisted through SPUtil. Payment,
 * exit and "more" calls forward to the SDK and map its callbacks onto PayListener and
 * ExitListener. The singleton's context field is read by most methods, so activityInit must run
 * first.
 */
package com.selbevia.lzzxnztvk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.selbevia.hojw.ChannelInterface;
import com.selbevia.hojw.ExitListener;
import com.selbevia.hojw.PayListener;
import com.selbevia.hojw.ReturnCallback;
import com.selbevia.util.SPUtil;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-process state in one shared instance; every SDK callback below reads the Activity
 * stored in context rather than receiving it as a parameter.
 */
public class ChSdkManager implements ChannelInterface {
    public static ChSdkManager instance;
    /**
     * Set only by activityInit and cast to Activity wherever the SDK, dialogs or intents need one,
     * so it must be an Activity before those methods run.
     */
    public Context context;
    public Context applicationContext;
    public static boolean initOnce = false;
    int userType = 1;
    float price = 0f;

    /**
     * Overwritten by activityInit with the OPPO_SECRET string resource and passed straight to
     * GameCenterSDK.init.
     */
    public static String oppo_appSecret = "";

    /**
     * Lazily creates the instance on first call and returns the same object afterwards.
     */
    public static ChSdkManager getInstance() {
        if (instance == null) {
            instance = new ChSdkManager();
        }
        return instance;
    }

    /**
     * Resolves a resource by name and type inside this app's package; getIdentifier returns 0 when
     * nothing matches, and a null context throws, so call it only after activityInit.
     */
    public int getResId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Builds a 14-character local timestamp in year, month, day, hour, minute, second order; each
     * field below 10 gets a leading zero, so month 3 becomes "03" and minute 5 becomes "05".
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        int yyyy = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 to get 1 to 12.
        int mm = c.get(Calendar.MONTH) + 1;
        int dd = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);
        String mms, dds, hours, mins, secs;
        if (mm < 10) {
            mms = "0" + mm;
        } else {
            mms = mm + "";
        }
        if (dd < 10) {
            dds = "0" + dd;
        } else {
            dds = dd + "";
        }
        if (hour < 10) {
            hours = "0" + hour;
        } else {
            hours = hour + "";
        }
        if (min < 10) {
            mins = "0" + min;
        } else {
            mins = min + "";
        }
        if (sec < 10) {
            secs = "0" + sec;
        } else {
            secs = sec + "";
        }
        return yyyy + mms + dds + hours + mins + secs;
    }

    /**
     * Reports fixed "default" values and a zero numeric field as the player's game info; both
     * callbacks only print, so a failed report does not affect login.
     */
    private void sendRoleInfo() {
        ReportUserGameInfoParam reportUserGameInfoParam = new ReportUserGameInfoParam("default", "default", 0, "default", "default", "default", null);
        GameCenterSDK.getInstance().doReportUserGameInfoData(reportUserGameInfoParam, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                System.out.println("success");
            }

            @Override
            public void onFailure(String s, int i) {
                System.out.println(s);
            }
        });
    }

    /**
     * Second step after login: the SDK answers with a JSON string whose "token" and "ssoid" keys
     * are forwarded to doGetUserInfoByCpClient; a missing key throws JSONException, which is
     * printed and stops the chain.
     */
    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    /**
     * Final step of the login chain; the returned user info is only printed, and a failure is
     * ignored.
     */
    private void doGetUserInfoByCpClient(String token, String ssoid) {
        ReqUserInfoParam reqUserInfoParam = new ReqUserInfoParam(token, ssoid);
        GameCenterSDK.getInstance().doGetUserInfo(reqUserInfoParam, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                System.out.println(s);
            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
    }


    /**
     * Asks the SDK for verification data; both outcomes call yixy so the privacy dialog appears
     * whether or not the query succeeds.
     */
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                int age = 0;
                try {
                    // A non-numeric result is caught and leaves age at 0; the value is not used
                    // afterwards.
                    age = Integer.parseInt(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yixy();
            }

            @Override
            public void onFailure(String s, int i) {
                // The privacy dialog is requested before the code check, so for code 1013 it is
                // queued just as the process is being ended.
                yixy();
                if (i == 1012) {

                } else if (i == 1013) {
                    // For code 1013 the SDK's own exit is called first and then the current
                    // process is killed outright.
                    AppUtil.exitGameProcess((Activity) context);
                    try {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // isInGame follows the activity lifecycle: true after onResume, false after onPause.
        isInGame = true;
    }

    @Override
    public void onPause() {
        isInGame = false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store comment page opened by jumpApp uses request code 100, and its result arrives
        // here, where it is only logged.
        System.out.println(requestCode + "==onActivityResult==" + resultCode);
    }

    @Override
    public void getMessage(String str, ReturnCallback returnCallback) {
        try {
            String[] arr = str.split(",");
            String msg = arr[1].split(":")[1];
            String maxVersion = arr[2].split(":")[1];
            if (msg.equals("haoping")) {
                jumpToComment((Activity) context);
            }
        } catch (Throwable e) {
            // Too few entries or a missing colon throws ArrayIndexOutOfBoundsException; catching
            // Throwable turns any malformed message, including a null string, into a printed stack
            // trace.
            e.printStackTrace();
        }
    }

    @Override
    public void appInit(Application application) {
    }

    /**
     * Starts an SDK login with the stored Activity; success triggers the token, role-report and
     * verification requests, and each failure immediately starts another attempt by calling this
     * method again.
     */
    public void loginAgain() {
        GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                // These three calls are started one after another without waiting, so their
                // callbacks can arrive in any order.
                doGetTokenAndSsoid();
                sendRoleInfo();
                getVerifiedInfo();
                System.out.println("登录成功");
            }

            @Override
            public void onFailure(String msg, int code) {
                loginAgain();
                System.out.println("登录失败，重新登录");
            }
        });
    }

    @Override
    public void activityInit(Activity activity) {
        // Must be assigned first: getResId and everything after it read context.
        context = activity;
        // A missing OPPO_SECRET resource makes getResId return 0, and getString then throws,
        // aborting init and login.
        oppo_appSecret = activity.getResources().getString(getResId("OPPO_SECRET", "string"));
        GameCenterSDK.init(oppo_appSecret, context);
        loginAgain();
    }

    /**
     * Shows the privacy agreement once; the stored "ysxy" flag defaults to false, so the dialog
     * appears on every call until the player agrees.
     */
    public void yixy() {
        boolean agreed = SPUtil.getValue(context, "ysxy", false);
        if (agreed) {
            return;
        }
        // The company_yixy string resource is spliced throughout the agreement text below.
        String gs = context.getResources().getString(getResId("company_yixy", "string"));
        // The whole agreement is built as one string with gs inserted at each mention of the
        // service name.
        String ysxy = "感谢您玩我们的游戏！本隐私政策旨在说明：\n\n我们收集您个人数据的方式及原因\n我们如何使用您的个人数据，以及\n您对自己的个人数据所拥有的选择。\n\n本隐私政策适用于"
                + gs + "的游戏、网站及相关服务，在本文中我们将其统称为\"" + gs
                + "服务\"。我们可能会定期更新本隐私政策，每次更新时都会在" + gs +
                ".com 上发布新版本。如果我们做出任何重大变更，我们会在变更生效之前在" + gs + "服务中通知您。如您在生效日期之后继续使用" + gs + "服务，即视为您同意将受新的隐私政策的约束。\n" +
                "\n" +
                "\n" +
                "我们收集的数据\n" +
                "您向我们提供的数据\n" +
                "联系信息（如姓名和电子邮件地址）\n" +
                "玩家名字和密码\n" +
                "个人资料信息（如个人资料照片）\n" +
                "您向" + gs + "服务发送的消息（如聊天记录和玩家支持票）\n" +
                "您选择向我们提供的其他数据（如用于识别丢失的帐户的数据）\n" +
                "我们自动收集的数据\n" +
                "有关您的帐户和游戏进度的数据\n" +
                "您的 IP 地址以及移动设备标识符（如您的设备 ID、广告 ID、MAC 地址和 IMEI）\n" +
                "有关您的设备的数据，如设备名称和操作系统、浏览器类型和语言\n" +
                "我们使用 cookies 及类似技术收集的数据（详见下文）\n" +
                "一般位置数据\n" +
                "精确地理位置数据（GPS，需经您同意）\n" +
                "有关您使用" + gs + "服务的数据，如游戏数据以及您与" + gs + "服务内其他玩家的互动\n" +
                "在大多数情况下，我们还会在您使用" + gs + "服务时为您创建一个" + gs + " 专用 ID。\n" +
                "我们从合作伙伴收集的数据\n" +
                "在您将第三方工具（如 Facebook、微信或Google）与" + gs + "服务关联时我们收到的数据\n" +
                "人口统计数据（如用于确定您 IP 地址的大致位置）\n" +
                "用于打击欺诈（如游戏中的退款滥用或广告中的点击欺诈）\n" +
                "从游戏运行平台获取的数据（如用于验证支付）\n" +
                "用于广告和分析目的的数据，旨在为您提供更好的" + gs + "服务\n" +
                "我们为什么要收集您的数据\n" +
                "确保" + gs + "服务正常运行\n" +
                "为履行合同，我们会出于下列必要目的处理数据\n" +
                "\n" +
                "\n" +
                "创建帐户，让您可以玩我们的游戏和使用" + gs + "\n" +
                "运行" + gs + "服务\n" +
                "验证和确认支付\n" +
                "提供并交付您要求的产品和服务\n" +
                "向您发送" + gs + "服务相关通知\n" +
                "让" + gs + "服务更适合我们的玩家\n" +
                "为了向我们的玩家提供出色的" + gs + "服务，我们享有出于以下目的收集和处理必要数据的合法权益\n" +
                "\n" +
                "\n" +
                "更新和形成玩家个人资料\n" +
                "开发并改进" + gs + "服务和玩家体验\n" +
                "管理我们与您之间的关系\n" +
                "在" + gs + " 服务中提供社交功能\n" +
                "定制您的" + gs + "服务体验\n" +
                "回复您的意见和问题以及提供玩家支持\n" +
                "通过" + gs + "服务及其他网站和服务以及电子邮件向您提供" + gs + "优惠\n" +
                "向您发送相关信息，如更新、安全警告和支持消息\n" +
                "让您可以与其他玩家进行交流\n" +
                "展示个性化广告\n" +
                "为了在" + gs + "服务以及其他网站和服务（包括电子邮件）中向您展示个性化广告，我们享有出于以下目的处理必要数据的合法权益\n" +
                "\n" +
                "跟踪您访问的与" + gs + "服务相关的内容以及您的在线行为\n" +
                "提供、定位和改进我们的广告和" + gs + "服务\n" +
                "有关如何拒收个性化广告的信息，请参见下文\"您的权利和选项\"部分。\n" +
                "\n" +
                "保持" + gs + "服务的安全与公平\n" +
                "确保在" + gs + " 服务中营造一个公平的竞技环境是我们的首要任务。有关我们的可接受使用政策的更多信息，请参见" + gs + "服务条款。\n" +
                "\n" +
                "为了保持" + gs + "服务及其社交功能的安全与公平，同时为了打击欺诈和以其他方式确保可接受使用，我们享有出于以下目的处理必要数据的合法权益\n" +
                "\n" +
                "分析和监控" + gs + "服务及其社交功能的使用\n" +
                "以自动或人工方式限制聊天内容\n" +
                "对有欺诈或不当行为的玩家采取行动\n" +
                "分析、概评和细分\n" +
                "在上述所有情况和目的中，我们可以对收集的所有数据进行分析、概评和细分。\n" +
                "\n" +
                "征得您的同意之后\n" +
                "经您同意后，我们可以出于其他目的处理您的数据，例如，使用您的 GPS 位置向您展示本地活动。\n" +
                "\n" +
                "哪些人可以看到您的数据\n" +
                "除了" + gs + "之外，另外一些组织和个人可在以下情况下访问您的数据：\n" +
                "\n" +
                "其他玩家和用户\n" +
                "社交功能是我们游戏中的核心组件。举例来说，其他玩家和用户可以看到您的个人资料数据、在游戏中的活动并且可以阅读您发布的消息。\n" +
                "\n" +
                "为" + gs + "工作的合作伙伴\n" +
                gs + "聘请合作伙伴为我们提供服务。这些合作伙伴仅会按照" + gs + "的指令处理您的数据从而提供" + gs + "服务，例如托管、玩家支持、广告、分析和预防欺诈。\n" +
                "\n" +
                "其他公司和公共机关\n" +
                "为了打击欺诈和违法行为，我们可能会与其他公司和组织交换数据及向公共机关提供数据以响应合法请求。\n" +
                "\n" +
                "我们还可能在征得您同意后披露您的数据，以满足法律要求或者保护我们、我们的玩家或其他人的权利、财产或安全。\n" +
                "\n" +
                "广告和社交媒体合作伙伴\n" +
                gs + "服务包括我们的合作伙伴所提供的功能，如社交媒体互动工具和游戏内广告。如需这些合作伙伴的列表，请访问" + gs + ".com/en/partner-opt-out。这些合作伙伴可以访问您的数据并按照他们自己的隐私政策运营其业务。我们鼓励您查看他们的隐私政策以详细了解他们的数据处理实践。\n" +
                "\n" +
                "国际数据传输\n" +
                gs + "服务具有全球性，因此您的数据可能会传输到世界任何地方。由于不同的国家/地区可能有不同于您所在国家/地区的数据保护法，因此我们会采取措施确保部署充分的安全措施，以按照本政策保护您的数据。我们的合作伙伴可能采用的充分安全措施包括欧盟委员会批准的标准合同条款和隐私盾认证（如果传输到美国）。\n" +
                "\n" +
                "您的权利和选项\n" +
                "拒收营销电子邮件和其他直接营销\n" +
                "按照推广信息中的指示操作，您可以拒收此类推广信息，，如我们发送的营销电子邮件。\n" +
                "\n" +
                "拒收定向广告\n" +
                "您可以选择在移动应用程序中拒收基于兴趣的广告，方法是查看您的 Android 或 iOS 设备的隐私设置并选择\"限制广告跟踪\"(Apple iOS) 或\"选择拒收基于兴趣的广告\"(Android)。更多有关信息，另请参见：" + gs + ".com/en/partner-opt-out。\n" +
                "\n" +
                "如需拒收游戏内购的个性化推荐，可以使用我们在游戏设置中提供的选项。\n" +
                "\n" +
                "访问我们所持有的关于您的个人数据\n" +
                "如您提出请求，我们将以电子格式向您提供您个人数据的副本。\n" +
                "\n" +
                "您的其他权利\n" +
                "您还有权更正您的数据、删除您的数据、对我们使用或共享您数据的方式提出异议，以及限制我们使用或共享您数据的方式。您随时可以撤销同意，例如，在您的移动设备设置中关闭 GPS 位置共享。\n" +
                "\n" +
                "我们将在合理的时间内回复您的所有请求。如果我们未能妥善处理您未决的隐私或数据使用问题，请与我们在美国的第三方争端解决机构（免费）联系。在欧洲经济区内您还可以联系您当地的数据保护机构处理未决的投诉。\n" +
                "\n" +
                "COOKIES 和类似技术\n" +
                "与大多数在线服务一样，我们及我们的合作伙伴使用 cookies 和类似技术来提供" + gs + " 服务和进行个性化定制、分析使用情况、投放广告以及预防欺诈。您可以在浏览器设置中禁用 Cookies，但是部分" + gs + "服务可能无法正常运行。\n" +
                "\n" +
                "我们如何保护您的数据\n" +
                "安全保障\n" +
                "为确保安全的玩家体验，我们持续开发与实施管理、技术和物理安全措施，以此保护您的数据，使其免遭未经授权的访问或者防止其丢失、被滥用或篡改。\n" +
                "\n" +
                "数据保留\n" +
                "只要您的账户处于活跃状态，或是您还需要我们为您提供" + gs + " 服务，我们就将一直保留您的数据。例如，我们将定期对未使用的游戏帐户进行去标识化处理，同时会定期查看不必要的数据并进行去标识化处理。 \n" +
                "请注意，在您要求我们删除您的个人数据时，我们将出于维护自身合法商业权益的必要而保留您的数据，例如为了遵守我们的法律义务、解决争端以及执行我们的协议。\n" +
                "\n" +
                "年龄限制\n" +
                "我们不会故意收集或寻求任何未满 13 周岁儿童的个人数据，不会向他们投放基于兴趣的广告，也不会故意允许他们使用" + gs + "服务。如果您未满 13 周岁，请勿向我们发送您的任何相关数据，包括您的姓名、地址、电话号码或电子邮件地址。任何未满 13 周岁的儿童均不得提供任何个人数据。一旦我们发现我们收集了未满 13 周岁的儿童的个人数据，我们会尽快删除这些数据。如果您认为我们可能持有未满 13 周岁儿童所提供的或与之相关的任何数据，请与我们联系。\n" +
                "联系电话：000-00000000\n";

        // The dialog cannot be dismissed with back or an outside tap, so the player must pick one
        // of the two buttons.
        new AlertDialog.Builder(context)
                .setTitle("用户隐私协议")
                .setMessage(ysxy)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Persists agreement, which makes every later yixy call return at once.
                        SPUtil.putValue(context, "ysxy", true);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining ends the game process from a background thread after a 10 ms
                        // pause, so the click handler returns and the dialog can close first.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                AppUtil.exitGameProcess((Activity) context);
                            }
                        }).start();
                    }
                })
                .setCancelable(false)
                .show();
    }


    @Override
    public void mcpay(int id, float price, String goodItem, PayListener payListener) {
        System.out.println("oppo=========pay");
        // Remembers the most recent price requested.
        this.price = price;
        int p = Math.round(price * 100);
        // The order id is the current epoch milliseconds plus a random 0 to 999, written as a
        // decimal string.
        PayInfo payInfo = new PayInfo("" + (System.currentTimeMillis() + new Random().nextInt(1000)), "自定义字段", p);
        payInfo.setProductName(goodItem);
        GameCenterSDK.getInstance().doSinglePay((Activity) context, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                payListener.onSuccess(id);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Result code 1004 is reported as a cancel; every other failure code is reported
                // as a failed payment. The callbacks pass back the caller's id, not the order id.
                if (1004 != resultCode) {
                    payListener.onFalse(id);
                } else {
                    payListener.onCancel(id);
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean b) {

            }
        });
    }

    @Override
    public void more() {
        // Opens the SDK's leisure-games page; no result is reported to the caller.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    int hour;

    @Override
    public void exit(ExitListener exitListener) {
        System.out.println("oppo=========exit");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().onExit((Activity) context, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The listener is optional and is notified before the process
                                // exits, giving the game a last chance to run its own cleanup.
                                if (exitListener != null) {
                                    exitListener.onExit();
                                }
                                AppUtil.exitGameProcess((Activity) context);
                            }
                        }).start();
                    }
                });
            }
        });
    }

    AlertDialog.Builder builder;
    AlertDialog dialog;
    boolean isShowDialog = false;
    boolean isInGame = false;//是否处于启动游戏中
    boolean isDialogShowing = false;

    @Override
    public void doQuery(PayListener payListener) {
    }

    private static final int SUPPORT_MK_VERSION = 84000;
    private static final String PKG_MK_HEYTAP = "com.heytap.market";
    private static final String PKG_MK_OPPO = "com.oppo.market";
    private static final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";

    /**
     * 跳转到应用商店的评论页
     *
     * @param context 上下文
     * @return 是否调起oppo应用商店评论，true-表示成功调起oppo应用商店进入app评论,false-表示调起app评论失败
     */
    public static boolean jumpToComment(Activity context) {
        // Both store packages are checked; a store that is not installed reports -1, which is
        // always below SUPPORT_MK_VERSION (84000).
        boolean heytapSupported = getVersionCode(context, PKG_MK_HEYTAP) >= SUPPORT_MK_VERSION;
        boolean oppoSupported = getVersionCode(context, PKG_MK_OPPO) >= SUPPORT_MK_VERSION;
        // The deep link is the fixed comment prefix followed by this app's own package name.
        Uri uri = Uri.parse(COMMENT_DEEPLINK_PREFIX + context.getPackageName());
        // The com.heytap.market store is preferred when both qualify; with neither qualifying
        // nothing is launched and false is returned.
        if (heytapSupported) {
            return jumpApp(context, uri, PKG_MK_HEYTAP);
        } else if (oppoSupported) {
            return jumpApp(context, uri, PKG_MK_OPPO);
        }
        return false;
    }

    /**
     * 包名对应app版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return versionCode-版本号 ，-1：包无效
     */
    private static long getVersionCode(Activity context, String packageName) {
        final int flag = PackageManager.GET_META_DATA;
        long versionCode = -1;
        try {
            // NameNotFoundException for an uninstalled package is caught below, leaving
            // versionCode at -1.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flag);
            if (packageInfo == null) {
                return versionCode;
            }
            // From Android P on, the long version code is read; older releases only offer the int
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 根据包名以及深度链接进入指定app
     *
     * @param context 上下文
     * @param uri 深度链接
     * @param targetPkgName 目标包名
     * @return true表示成功调起指定app，false表示调起失败
     */
    private static boolean jumpApp(Activity context, Uri uri, String targetPkgName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Restricting the intent to one package makes only that store handle the deep link; if
            // it cannot, startActivityForResult throws ActivityNotFoundException, which the catch
            // turns into false.
            intent.setPackage(targetPkgName);
            intent.setData(uri);
            // Request code 100 routes any result back to onActivityResult.
            context.startActivityForResult(intent, 100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
