package com.selbevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevia.goydbqq.ChggManager;
import com.selbevia.goydbqq.GameSplashActivity;
import com.selbevia.goydbqq.opctValueDeal;
import com.selbevia.hojw.ExitListener;
import com.selbevia.hojw.PayListener;
import com.selbevia.hojw.ReturnCallback;
import com.selbevia.hojw.x;
import com.selbevia.lzzxnztvk.ChSdkManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game's part: loads the adapter as a game does and calls each job, printing what comes back. Run: mvn -B test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private Activity activity;

    private static void say(String s) {
        System.out.println("[game] " + s);
    }

    private static x ad(String name) {
        return new x() {
            public void onGgShow() { say(name + " onGgShow"); }
            public void onFailed(String msg) { say(name + " onFailed " + msg); }
            public void onCompleteAward() { say(name + " onCompleteAward"); }
            public void onClose(boolean finished) { say(name + " onClose " + finished); }
            public void onClick() { say(name + " onClick"); }
        };
    }

    private static final ReturnCallback RCB = r -> say("uiCallBack \"" + r + "\"");

    private static final PayListener PAY = new PayListener() {
        public void onSuccess(int id) { say("pay onSuccess " + id); }
        public void onFalse(int id) { say("pay onFalse " + id); }
        public void onCancel(int id) { say("pay onCancel " + id); }
    };

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Prints what the adapter put on the game's screen. */
    private void screen(String after) {
        StringBuilder sb = new StringBuilder();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            sb.append(" [").append(texts(content.getChildAt(i)).trim()).append("]");
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append(" dialog[").append(texts(d.getWindow().getDecorView()).trim()).append("]");
        }
        Intent in;
        while ((in = shadowOf(activity).getNextStartedActivity()) != null) {
            sb.append(" intent[").append(in).append("]");
        }
        if (ShadowToast.getLatestToast() != null) {
            sb.append(" toast[").append(ShadowToast.getTextOfLatestToast()).append("]");
            ShadowToast.reset();
        }
        say("screen after " + after + ":" + sb);
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 60 ? " " + ((TextView) v).getText().subSequence(0, 60) + "…" : " " + ((TextView) v).getText();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        activity = game.get();
        ChggManager ads = ChggManager.getInstance();
        ads.appInit(app);
        ads.initSdk();
        ads.activityInit(activity);
        opctValueDeal.getInstance().init(app);
        ChSdkManager channel = ChSdkManager.getInstance();
        channel.appInit(app);
        channel.activityInit(activity);
        idle(1000);
        screen("activityInit (sign-in)");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);

        ads.b(ad("banner"));
        idle(0);
        screen("b");
        ads.hideHengfObg();
        idle(0);
        screen("hideHengfObg");

        ads.idnrwh(ad("interstitial"));
        idle(0);
        screen("idnrwh");
        activity.findViewById(com.opos.mobaddemo.R.id.close_iv_insert).performClick();
        idle(0);

        ads.oklfqkofcj(ad("video"));
        idle(16000);
        screen("oklfqkofcj, 16 s");
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);

        ads.getMessage("key:v,msg:insert,data:80", RCB);
        idle(0);
        screen("insert:80");
        ads.getMessage("key:v,msg:nativeinsert_type,data:1", RCB);
        idle(0);
        screen("nativeinsert_type:1");
        ads.getMessage("key:v,msg:nativeinsert_type,data:9", RCB);
        idle(0);
        screen("nativeinsert_type:9");
        ads.getMessage("key:v,msg:nativeImage_self_v1,data:10;20;300;150--10;200;120;40;img;1--0", RCB);
        idle(0);
        screen("nativeImage_self_v1");
        ads.hideNativeCpingObg();
        idle(0);
        screen("hideNativeCpingObg");
        for (String m : new String[] {"hideImage", "clickAd", "clickAd_self"}) {
            ads.getMessage("key:v,msg:" + m + ",data:0", RCB);
        }

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        game.pause();
        ads.onPause();
        channel.onPause();
        shadowOf(am).setProcesses(Collections.singletonList(proc));
        Thread.sleep(3600);
        proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        game.resume();
        ads.onResume();
        channel.onResume();
        Intent splash = shadowOf(activity).peekNextStartedActivity();
        screen("3.6 s in the background");
        Activity splashActivity = Robolectric.buildActivity(GameSplashActivity.class, splash).setup().get();
        idle(0);
        say("splash shows: " + texts(splashActivity.getWindow().getDecorView()));
        idle(3000);
        say("splash finished: " + splashActivity.isFinishing());

        channel.mcpay(1, 9.9f, "100 gems", PAY);
        idle(0);
        channel.more();
        screen("more");
        channel.getMessage("key:x,msg:haoping,v:1", RCB);
        screen("haoping without a market");
        PackageInfo market = new PackageInfo();
        market.packageName = "com.heytap.market";
        market.setLongVersionCode(84000);
        shadowOf(app.getPackageManager()).installPackage(market);
        channel.getMessage("key:x,msg:haoping,v:1", RCB);
        screen("haoping with HeyTap market 84000");

        channel.exit(() -> say("onExit"));
        idle(0);
        screen("exit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Thread.sleep(100);
        idle(0);
        say("game finished: " + activity.isFinishing());
        ads.onDestroy();
    }
}
