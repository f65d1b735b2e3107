/*
 * Manages all ads for the host Activity through the MobAdManager SDK: it reads ad position ids and
 * timing settings from string resources, initializes the SDK, and shows banners, native inserts,
 * interstitials, rewarded video and self-rendered native images. The required call order is
 * appInit to store the Application, then initSdk to read resources and start the SDK, then
 * activityInit to bind the Activity and possibly start the banner refresh timer; most show methods
 * cast context to Activity, so they need that binding first. A failed load chains to a fallback:
 * native banner, second native banner, then the BannerAd path in portrait; native insert, second
 * native insert, then two interstitials. The fields insertCallback and bannerCallback hold the
 * caller's current listener, and nativeBannerAd, mBannerAd and adView hold the single on-screen
 * banner, so each new show first tears down the previous one. onPause and onResume count seconds
 * spent in the background and can relaunch GameSplashActivity.
 */
package com.selbevia.goydbqq;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selbevia.hojw.MchGGinterface;
import com.selbevia.hojw.ReturnCallback;
import com.selbevia.hojw.x;
import com.selbevia.util.AdTool;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Only one banner and one insert are tracked at a time, because each show method overwrites the
 * shared ad and callback fields.
 */
public class ChggManager implements MchGGinterface {
	
	private BannerAd mBannerAd;
	private InterstitialAd mInterstitialAd;
	RewardVideoAd mRewardVideoAd;

	/**
	 * getInstance creates an instance lazily, and the constructor also writes this field, so the
	 * most recently constructed object is the one returned.
	 */
	public static ChggManager instance;

	public static ChggManager getInstance() {
		if (instance == null) {
			instance = new ChggManager();
		}
		return instance;
	}

	public ChggManager() {
		instance = this;
	}

	String TG = "OPPOADManager";

	opNativeAd nativeInsertAd;
	opNativeAd_banner nativeBannerAd;
	opNativeAd_icon nativeIconAd;
	opNativeAd_icon nativeImageAd;

	Context context, appcon;
	String id;
	x bannerCallback, insertCallback;
	View adView;
	FrameLayout.LayoutParams vlp;
	/**
	 * Banner vertical placement: 0 gives Gravity.TOP, and any other value gives Gravity.BOTTOM.
	 * initSdk sets it from the OPPO_BannerAD_Y resource.
	 */
	public int BannerAD_Y = 0;
	public ReturnCallback imagercb;
	/**
	 * These position ids are static and stay empty strings until initSdk fills them from
	 * resources. nativeSelfRendImg_v1 may later overwrite oppo_ad_native_icon.
	 */
	public static String oppo_ad_appId = "";
	public static String oppo_ad_splashPoId = "";
	public static String oppo_ad_bannerPosId = "";
	public static String oppo_ad_bannerPosId_1 = "";
	public static String oppo_ad_insertPosId = "";
	public static String oppo_ad_insertPosId_1 = "";
	public static String oppo_ad_native_icon = "";
	public static String oppo_ad_videoPosId = "";

	public static String oppo_ad_bannerPosId_2 = "";
	public static String oppo_ad_bannerPosId_2_1 = "";
	public static String oppo_ad_insertPosId_2 = "";
	public static String oppo_ad_insertPosId_2_1 = "";
	
	/**
	 * When this equals 1, onResume relaunches the splash Activity after a long enough background
	 * stay.
	 */
	int splashRepeat;

	boolean videoFinished;
	static boolean initOnce = false;
	/**
	 * volatile because the thread started in countBackgroundSeconds reads it while onPause and
	 * onResume write it from the main thread.
	 */
	volatile boolean inBackground;
	boolean isqiantai;

	/**
	 * Starts a thread that checks every second whether this app's process has FOREGROUND or
	 * VISIBLE importance and stores the answer in isqiantai. The loop has no exit condition, so
	 * the thread runs until the process ends, and context must already be set by activityInit.
	 */
	public void isqiantai() {
		new Thread(new Runnable() {
			public void run() {
				long qttime = System.currentTimeMillis();
				while (true) {
					if (System.currentTimeMillis() - qttime >= 1000) {
						qttime = System.currentTimeMillis();
						ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
						List<RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
						for (RunningAppProcessInfo running : runnings) {
							if (running.processName.equals(context.getPackageName())) {
								if (running.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
										|| running.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
									isqiantai = true;
								} else {
									isqiantai = false;
								}
								break;
							}
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Portrait banner fallback, reached from showNativeBanner1. It removes any existing BannerAd,
	 * native banner and attached adView, creates a BannerAd for oppo_ad_bannerPosId_1, attaches
	 * its view to the Activity content with the BannerAD_Y gravity, and then loads it. Either
	 * failure overload moves on to bannerAdPorit1, but only the String overload reports to
	 * bannerCallback.
	 */
	public void bannerAdPorit() {

		Log.i(TG, "=====oppo_ad_bannerPosId_1====+" + oppo_ad_bannerPosId_1);
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (nativeBannerAd != null) {
			nativeBannerAd.hidebanner();
		}
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}

		mBannerAd = new BannerAd((Activity) context, oppo_ad_bannerPosId_1);
		mBannerAd.setAdListener(new IBannerAdListener() {

			@Override
			public void onAdReady() {
				Log.i(TG, "++++++++++++++++onAdReady");
			}

			@Override
			public void onAdShow() {
				Log.i(TG, "++++++++++++++++onAdShow");
				if (bannerCallback != null) {
					bannerCallback.onGgShow();
				}
			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.i(TG, "onAdFailed:errMsg=" + code + "," + msg);
				
				bannerAdPorit1();
			}

			@Override
			public void onAdFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (bannerCallback != null) {
					bannerCallback.onFailed(errMsg);
				}
				debugLog(errMsg);
				bannerAdPorit1();
			}

			@Override
			public void onAdClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (bannerCallback != null) {
					bannerCallback.onClick();
				}
				// Captures the banner that was clicked, so the delayed destroy still targets it
				// even if mBannerAd is replaced within the 2000 ms.
				final BannerAd clickedBannerAd = mBannerAd;
				// new Handler() binds to the calling thread's Looper, so this click callback must
				// arrive on a thread that has one.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						clickedBannerAd.destroyAd();
					}
				}, 2000);
			}

			@Override
			public void onAdClose() {
				Log.i(TG, "++++++++++++++++onAdClose");
				if (bannerCallback != null) {
					bannerCallback.onClose(false);
				}
			}
		});
		// When getAdView returns null, the ad is still loaded below but nothing is attached to the
		// layout.
		adView = mBannerAd.getAdView();
		if (null != adView) {
			vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// For example, BannerAD_Y = 0 pins the banner to the top of the content view, and
			// BannerAD_Y = 1 pins it to the bottom.
			if (BannerAD_Y == 0) {
				vlp.gravity = Gravity.TOP;
			} else {
				vlp.gravity = Gravity.BOTTOM;
			}
			((Activity) context).addContentView(adView, vlp);
		}

		mBannerAd.loadAd();
	}

	/**
	 * Last step of the portrait banner chain, using oppo_ad_bannerPosId_2_1. Its failure handlers
	 * only log and report, so a failure here ends the chain.
	 */
	public void bannerAdPorit1() {

		Log.i(TG, "=====oppo_ad_bannerPosId_2_1====+" + oppo_ad_bannerPosId_2_1);
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (nativeBannerAd != null) {
			nativeBannerAd.hidebanner();
		}
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}

		mBannerAd = new BannerAd((Activity) context, oppo_ad_bannerPosId_2_1);
		mBannerAd.setAdListener(new IBannerAdListener() {

			@Override
			public void onAdReady() {
				Log.i(TG, "++++++++++++++++onAdReady");
			}

			@Override
			public void onAdShow() {
				Log.i(TG, "++++++++++++++++onAdShow");
				if (bannerCallback != null) {
					bannerCallback.onGgShow();
				}
			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.i(TG, "onAdFailed:errMsg=" + code + "," + msg);

			}

			@Override
			public void onAdFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (bannerCallback != null) {
					bannerCallback.onFailed(errMsg);
				}
				debugLog(errMsg);
			}

			@Override
			public void onAdClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (bannerCallback != null) {
					bannerCallback.onClick();
				}
				final BannerAd clickedBannerAd = mBannerAd;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						clickedBannerAd.destroyAd();
					}
				}, 2000);
			}

			@Override
			public void onAdClose() {
				Log.i(TG, "++++++++++++++++onAdClose");
				if (bannerCallback != null) {
					bannerCallback.onClose(false);
				}
			}
		});
		adView = mBannerAd.getAdView();
		if (null != adView) {
			vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			if (BannerAD_Y == 0) {
				vlp.gravity = Gravity.TOP;
			} else {
				vlp.gravity = Gravity.BOTTOM;
			}
			((Activity) context).addContentView(adView, vlp);
		}

		mBannerAd.loadAd();
	}

	/**
	 * Landscape end of the banner chain from showNativeBanner1. It does nothing, so in landscape
	 * no banner is shown after both native banners fail.
	 */
	public void bannerAd() {

	}

	/**
	 * Looks up a resource id by name in the app package through appcon, so appInit must have run.
	 * An unknown name gives 0, and getString(0) then throws Resources.NotFoundException, which
	 * means initSdk needs every resource name it asks for.
	 */
	public int getResId(String name, String type) {
		return appcon.getResources().getIdentifier(name, type, appcon.getPackageName());
	}

	/**
	 * Alternate insert position ids from the InsertIdArr resource, split on ';'. nativeinsert_type
	 * picks one of them by index.
	 */
	String[] InsertIdArr;
	String tempInsertAdid;
	String strarr;
	/**
	 * Count of one-second ticks from the refresh timer. A refresh happens when it is a multiple of
	 * bannerFlushtime.
	 */
	int bannerStarFlushtime;
	/**
	 * Minimum number of seconds between accepted b calls. A value above 0 also makes activityInit
	 * start the refresh timer.
	 */
	int bannerJGTime;
	/**
	 * Refresh period in ticks. The default of 60 is replaced by the bannerFlushtime resource in
	 * initSdk.
	 */
	int bannerFlushtime = 60;
	/**
	 * Time in milliseconds of the last b call that got past the interval check. It starts at 0, so
	 * the first call always passes.
	 */
	long bannerJGStartTime;
	/**
	 * Holds the time of the most recent insert or banner close.
	 */
	long jgestatime = 0;
	String TAG = "OPPOAD";

	@Override
	public void appInit(Application context) {
		// Stores the Application that getResId and initSdk read resources from, so it must run
		// before both.
		appcon = context;
	}

	/**
	 * Reads every ad id and setting from string resources, then initializes the SDK with debug
	 * off. Integer.valueOf throws NumberFormatException when OPPO_BannerAD_Y, bannerFlushtime,
	 * bannerJGTime or splashRepeat is not a plain integer, and in that case the SDK is never
	 * initialized.
	 */
	public void initSdk() {
		System.out.println("===初始化===");
		Context ctx = appcon;
		oppo_ad_appId = ctx.getResources().getString(getResId("OPPO_APPID", "string"));
		oppo_ad_insertPosId = ctx.getResources().getString(getResId("OPPO_InsertADID", "string"));
		oppo_ad_insertPosId_1 = ctx.getResources().getString(getResId("OPPO_InsertADID_1", "string"));
		
		oppo_ad_insertPosId_2 = ctx.getResources().getString(getResId("OPPO_InsertADID_2", "string"));
		oppo_ad_insertPosId_2_1 = ctx.getResources().getString(getResId("OPPO_InsertADID_2_1", "string"));
		
		oppo_ad_bannerPosId = ctx.getResources().getString(getResId("OPPO_BannerID", "string"));
		oppo_ad_bannerPosId_1 = ctx.getResources().getString(getResId("OPPO_BannerID_1", "string"));
		oppo_ad_bannerPosId_2 = ctx.getResources().getString(getResId("OPPO_BannerID_2", "string"));
		oppo_ad_bannerPosId_2_1 = ctx.getResources().getString(getResId("OPPO_BannerID_2_1", "string"));
		BannerAD_Y = Integer.valueOf(ctx.getResources().getString(getResId("OPPO_BannerAD_Y", "string")));

		oppo_ad_videoPosId = ctx.getResources().getString(getResId("OPPO_VIDEO_POS_ID", "string"));
		oppo_ad_splashPoId = ctx.getResources().getString(getResId("OPPO_SPLASH_POS_ID", "string"));
		bannerFlushtime = Integer.valueOf(ctx.getResources().getString(getResId("bannerFlushtime", "string")));
		bannerJGTime = Integer.valueOf(ctx.getResources().getString(getResId("bannerJGTime", "string")));
		
		splashRepeat = Integer.valueOf(ctx.getResources().getString(getResId("splashRepeat", "string")));

		// For example, "a;b;c" gives three ids, which indexes 0 to 2 select.
		InsertIdArr = ctx.getResources().getString(getResId("InsertIdArr", "string")).split(";");
		oppo_ad_native_icon = ctx.getResources().getString(getResId("oppo_ad_native_icon", "string"));

		closeAndroidPDialog();
		System.out.println("==去除=closeAndroidPDialog==" );

		System.out.println("===initSdk化===");
		System.out.println(oppo_ad_appId);
		InitParams params = new InitParams.Builder().setDebug(false).build();
		oppo_ad_appId = ctx.getResources().getString(getResId("OPPO_APPID", "string"));
		MobAdManager.getInstance().init(appcon, oppo_ad_appId, params);
	}

	/**
	 * Uses reflection to get the current ActivityThread and set its private mHiddenApiWarningShown
	 * field to true. Any reflective failure is printed and ignored, so initSdk continues either
	 * way.
	 */
	private void closeAndroidPDialog() {
		try {
			Class aClass = Class.forName("android.app.ActivityThread");
			Method declaredMethod = aClass.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels the refresh timer, if one was started, before the SDK exit, which receives the bound
	 * Activity.
	 */
	@Override
	public void onDestroy() {
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		MobAdManager.getInstance().exit(context);
	}

	@Override
	public void onStart() {

	}

	/**
	 * Resets the counter and its reference time before starting the counting thread, so counting
	 * starts from this pause and not from an earlier one.
	 */
	@Override
	public void onPause() {
		inBackground = true;
		lastCountTime = System.currentTimeMillis();
		backgroundSeconds = 0;
		countBackgroundSeconds(context.getApplicationContext());
	}

	/**
	 * For example, with splashRepeat = 1 and 4 seconds counted, GameSplashActivity starts with the
	 * extra data = "start_splash". The count is not cleared here; the next onPause clears it.
	 */
	@Override
	public void onResume() {
		inBackground = false;
		if (splashRepeat == 1 && backgroundSeconds >= 3) {
			Intent in = new Intent(context, GameSplashActivity.class);
			in.putExtra("data", "start_splash");
			context.startActivity(in);
		}
	}

	long lastCountTime;
	volatile int backgroundSeconds;

	// Counts the seconds the app spends in the background while paused
	public void countBackgroundSeconds(Context context) {
		new Thread(new Runnable() {
			public void run() {
				while (inBackground) {
					if (System.currentTimeMillis() - lastCountTime >= 1000) {
						lastCountTime = System.currentTimeMillis();
						ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
						List<RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
						for (RunningAppProcessInfo running : runnings) {
							if (running.processName.equals(context.getPackageName())) {
								if (running.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
										|| running.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
								} else {
									System.out.println("qt--" + backgroundSeconds);
									backgroundSeconds++;
								}
								break;
							}
						}
					}
				}
			}
		}).start();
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * Parses a comma-separated message in which field 1 carries the action and field 2 carries the
	 * data, each written as key:value. The value is the text between the first and second colon.
	 * For example, "t:1,msg:insert,data:100" gives msg "insert" and data "100", which calls
	 * showNative(null, 100). A malformed message throws inside the try and is only printed. rcb is
	 * kept in imagercb for the self-rendered image ad.
	 */
	@Override
	public void getMessage(String str, ReturnCallback rcb) {
		try {
			String[] cont = str.split(",");
			String msg = cont[1].split(":")[1];
			String data = cont[2].split(":")[1];
			imagercb = rcb;
			System.out.println("msg:" + msg);
			
			if (msg.equals("insert")) {
				int size = Integer.parseInt(data);
				showNative(null, size);
			} else if (msg.equals("nativeinsert")) {
				// For example, data "10-20-100" gives x = 10, y = 20 and size = 100.
				String[] paraArr = data.split("-");
				int x = Integer.parseInt(paraArr[0]);
				int y = Integer.parseInt(paraArr[1]);
				int size = Integer.parseInt(paraArr[2]);
				System.out.println(x + "," + y + "," + size);
				nativeCpImageObg(x, y, size, null, rcb);
			} else if (msg.equals("nativeinsert_type")) {
				int idindex = Integer.parseInt(data);
				System.out.println(idindex);
				nativeinsert_type(null, idindex);
			} else if (msg.equals("hideImage")) {
				// hideNativeImage, clickImageBtn and clickImageBtn_self have empty bodies, so
				// these branches only answer rcb with an empty string.
				hideNativeImage();
				if (rcb != null) {
					rcb.uiCallBack("");
				}
			} else if (msg.equals("clickAd")) {
				clickImageBtn();
				if (rcb != null) {
					rcb.uiCallBack("");
				}
			} else if (msg.equals("nativeinsert_self")) {
				nativeSelfRendImg(rcb);
			} else if (msg.equals("clickAd_self")) {
				clickImageBtn_self();
				if (rcb != null) {
					rcb.uiCallBack("");
				}
			}
			// nativeImage_self_v1
			if (msg.equals("nativeImage_self_v1")) {
				// Expected data: "x;y;w;h--bx;by;bw;bh;name;index--posid". For example,
				// "1.5;2;300;200--null--0" gives atl (1, 2, 300, 200), no button, and position id
				// "0", which keeps the default. The casts drop fractions.
				String[] paraArr = data.split("--");
				String[] paraArr1 = paraArr[0].split(";");
				int x,y,w,h;
				System.out.println(paraArr1[0]);
				x = (int) Float.parseFloat(paraArr1[0]);
				y = (int) Float.parseFloat(paraArr1[1]);
				w = (int) Float.parseFloat(paraArr1[2]);
				h = (int) Float.parseFloat(paraArr1[3]);
				
				AdTool atl = new AdTool(x, y, w, h);
				System.out.println(atl.x + "," + atl.y + "," + atl.w + "," + atl.h + ",");
				AdTool btnatl = null;
				// A second part that starts with "null" means no button. Otherwise ".png" is
				// appended to its fifth field to give the button image name, and the sixth field
				// gives the ad index.
				if (!paraArr[1].startsWith("null")) {
					String[] paraArr2 = paraArr[1].split(";");
					x = (int) Float.parseFloat(paraArr2[0]);
					y = (int) Float.parseFloat(paraArr2[1]);
					w = (int) Float.parseFloat(paraArr2[2]);
					h = (int) Float.parseFloat(paraArr2[3]);
					btnatl = new AdTool(x, y, w, h);
					btnatl.btnname = paraArr2[4] + ".png";
					btnatl.adIndex = Integer.parseInt(paraArr2[5]);
					System.out.println(btnatl.x + "," + btnatl.y + "," + btnatl.w + "," + btnatl.h + ",");
				}

				nativeSelfRendImg_v1(atl, btnatl, paraArr[2]);

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the UI thread. Any posid other than "0" replaces the static oppo_ad_native_icon for
	 * this and later calls. The method hides the previous image ad and then builds a new one,
	 * whose callback only logs the show and passes failures to debugLog. A null posid throws
	 * inside the try and is only printed.
	 */
	public void nativeSelfRendImg_v1(AdTool atl, AdTool btnatl, String posid) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					System.out.println("oppo_ad_native_icon:" + oppo_ad_native_icon);
					if (!posid.equals("0")) {
						oppo_ad_native_icon = posid;
						System.out.println("posid:" + oppo_ad_native_icon);
					}

					x imageCallback = new x() {

						@Override
						public void onGgShow() {
							Log.i(TAG, "-----------------onVivoAdShow");

						}

						@Override
						public void onCompleteAward() {

						}

						@Override
						public void onFailed(String message) {
							debugLog(message);

						}

						@Override
						public void onClose(boolean isVideoFinish) {
						}

						@Override
						public void onClick() {
						}
					};
					if (nativeImageAd != null) {
						nativeImageAd.hideNativeCping();
					}

					nativeImageAd = new opNativeAd_icon( context,oppo_ad_native_icon, atl, btnatl, imageCallback);
					// The image ad gets the ReturnCallback stored by the last getMessage call, not
					// one passed in here.
					nativeImageAd.rcb = imagercb;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Picks an insert id from InsertIdArr. For example, with 3 ids, idindex 5 shows a Toast and
	 * leaves id unchanged (null on the first call), so showNative_type falls back to the default
	 * insert id. A negative index throws ArrayIndexOutOfBoundsException to the caller. The size is
	 * always 100.
	 */
	public void nativeinsert_type(x callback, int idindex) {
		insertCallback = callback;
		System.out.println("nativeinsert_type：oppo_ad_insertPosId:" + oppo_ad_insertPosId);
		if (idindex >= InsertIdArr.length) {
			Toast.makeText(appcon, "id" + idindex + "大于id数组的的最大值" + InsertIdArr.length, Toast.LENGTH_SHORT).show();
		} else {
			id = InsertIdArr[idindex];
		}

		System.out.println("nativeinsert_type：id:" + id);

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						showNative_type(insertCallback, 100, id);
					}
				});

			}
		});
	}

	/**
	 * Closes any current native insert and loads one for the given id, or for oppo_ad_insertPosId
	 * when the id is null or empty. A failure reports to the caller and then continues the insert
	 * chain through showNative2.
	 */
	public void showNative_type(x callback, int size, String id) {
		System.out.println("showNative---" + id);
		insertCallback = callback;
		if (nativeInsertAd != null) {
			nativeInsertAd.closeNative();
		}
		String posId = oppo_ad_insertPosId;
		if (id != null && !id.equals("")) {
			posId = id;
			System.out.println("id---0" + id);
		}

		nativeInsertAd = new opNativeAd(context, posId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				// Keeps the listener before it is cleared, because showNative2 sets insertCallback
				// from its argument and would otherwise get null.
				x failedCallback = insertCallback;
				if (insertCallback != null) {
					insertCallback.onFailed(errMsg);
					insertCallback = null;
				}
				showNative2(failedCallback);
				debugLog(errMsg);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (insertCallback != null) {
					insertCallback.onClose(isVideoFinish);
					insertCallback = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (insertCallback != null) {
					insertCallback.onClick();
				}
			}
		}, size);
		nativeInsertAd.loadAd();
	}

	/**
	 * Binds the Activity and records the orientation: 0 when the height is greater than the width,
	 * otherwise 1. For example, 1080x2340 gives 0, which selects the portrait banner fallback.
	 * bannerJGTime comes from initSdk, so the refresh timer starts only if initSdk ran first.
	 */
	@Override
	public void activityInit(Activity context) {
		this.context = context;
		System.out.println("=====init===");
		screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
		if (screenHeight > screenWidth) {
			screenOrientation = 0;
		} else {
			screenOrientation = 1;
		}

		if (bannerJGTime > 0) {
			flushbanner();
		}
	}

	int screenWidth, screenHeight, screenOrientation;
	CountDownTimer bannerTimer;

	/**
	 * Ticks every 1000 ms for 86400000 ms (24 hours), then stops. For example, with
	 * bannerFlushtime = 30, ticks 30, 60, 90 and so on call b. A bannerFlushtime of 0 makes the
	 * modulo throw ArithmeticException. Each call creates a new timer, and only the latest one is
	 * kept in bannerTimer.
	 */
	public void flushbanner() {
		bannerTimer = new CountDownTimer(86400000, 1000) {
			@Override
			public void onTick(long time) {
				bannerStarFlushtime++;
				if (bannerStarFlushtime % bannerFlushtime == 0) {
					System.out.println("======flush=banner==");
					b(bannerCallback);
				}
			}

			@Override
			public void onFinish() {
			}

		}.start();
	}

	/**
	 * Entry point for showing a banner. The callback is stored before the interval check, so a
	 * rejected call still replaces bannerCallback. For example, with bannerJGTime = 30 and the
	 * last accepted call 10 s ago, 10000 < 30000 and the call returns without showing anything.
	 */
	@Override
	public void b(x callback) {
		bannerCallback = callback;

		if (System.currentTimeMillis() - bannerJGStartTime < bannerJGTime * 1000) {
			System.out.println("banner jiange shijian mei dao");
			return;
		}
		bannerJGStartTime = System.currentTimeMillis();
		
		System.out.println("oppo_ad_bannerPosId:" + oppo_ad_bannerPosId);
		
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					showNativeBanner();
				}
			});
		

	}

	/**
	 * First native banner attempt, using oppo_ad_bannerPosId. On the UI thread it hides any
	 * previous native banner, removes adView, and loads a new opNativeAd_banner. A failure reports
	 * to bannerCallback and moves on to showNativeBanner1.
	 */
	public void showNativeBanner() {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							System.out.println("===oppo_ad_bannerPosId---" + oppo_ad_bannerPosId);
							if (nativeBannerAd != null) {
								nativeBannerAd.hidebanner();
							}
							if (adView != null && adView.getParent() != null) {
								((ViewGroup) adView.getParent()).removeView(adView);
							}

							nativeBannerAd = new opNativeAd_banner( context,oppo_ad_bannerPosId, new x() {
								@Override
								public void onGgShow() {
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											if (bannerCallback != null) {
												bannerCallback.onGgShow();
											}
										}
									});
								}

								@Override
								public void onFailed(String errMsg) {
									Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
									if (bannerCallback != null) {
										bannerCallback.onFailed(errMsg);
									}
									showNativeBanner1();

									debugLog(errMsg);
								}

								@Override
								public void onCompleteAward() {
								}

								@Override
								public void onClose(boolean isVideoFinish) {
									if (bannerCallback != null) {
										bannerCallback.onClose(isVideoFinish);
									}
									jgestatime = System.currentTimeMillis();
									Log.i(TG, "++++++++++++++++onAdClose");
								}

								@Override
								public void onClick() {
									Log.i(TG, "++++++++++++++++onAdClick");
									if (bannerCallback != null) {
										bannerCallback.onClick();
									}
								}
							});
							nativeBannerAd.loadAd();
						}
					});

				}
			});
		
	}

	/**
	 * Second native banner attempt, using oppo_ad_bannerPosId_2. After a failure it calls
	 * bannerAdPorit when screenOrientation is 0; otherwise it calls bannerAd, which does nothing.
	 */
	public void showNativeBanner1() {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							System.out.println("===oppo_ad_bannerPosId_2---" + oppo_ad_bannerPosId_2);
							if (nativeBannerAd != null) {
								nativeBannerAd.hidebanner();
							}
							if (adView != null && adView.getParent() != null) {
								((ViewGroup) adView.getParent()).removeView(adView);
							}

							nativeBannerAd = new opNativeAd_banner( context,oppo_ad_bannerPosId_2, new x() {
								@Override
								public void onGgShow() {
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											if (bannerCallback != null) {
												bannerCallback.onGgShow();
											}
										}
									});
								}

								@Override
								public void onFailed(String errMsg) {
									Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
									if (bannerCallback != null) {
										bannerCallback.onFailed(errMsg);
									}
									
									if (screenOrientation == 0) {
										bannerAdPorit();
									} else {
										bannerAd();
									}

									debugLog(errMsg);
								}

								@Override
								public void onCompleteAward() {
								}

								@Override
								public void onClose(boolean isVideoFinish) {
									if (bannerCallback != null) {
										bannerCallback.onClose(isVideoFinish);
									}
									jgestatime = System.currentTimeMillis();
									Log.i(TG, "++++++++++++++++onAdClose");
								}

								@Override
								public void onClick() {
									Log.i(TG, "++++++++++++++++onAdClick");
									if (bannerCallback != null) {
										bannerCallback.onClick();
									}
								}
							});
							nativeBannerAd.loadAd();
						}
					});

				}
			});
		
	}

	/**
	 * Removes every kind of banner on the caller's thread. hideHengfObg differs: it posts to the
	 * UI thread and leaves mBannerAd alone.
	 */
	public void hideBanner() {

		Log.i(TG, "=====hideBanner====+");
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (nativeBannerAd != null) {
			nativeBannerAd.hidebanner();
		}
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}

	/**
	 * Entry point for inserts. It stores the callback and, on the UI thread, starts the chain with
	 * showNative at size 100 and the default insert id.
	 */
	@Override
	public void idnrwh(x callback) {
		insertCallback = callback;
		System.out.println("oppo_ad_insertPosId:" + oppo_ad_insertPosId);
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							showNative(insertCallback, 100);
						}
					});

				}
			});
		
	}

	/**
	 * Second native insert, using oppo_ad_insertPosId_2 at a fixed size of 100. A failure reports
	 * to the listener and then tries showInterstitial with the same listener.
	 */
	public void showNative2(x callback) {
		System.out.println("showNative---0");
		insertCallback = callback;
		if (nativeInsertAd != null) {
			nativeInsertAd.closeNative();
		}

		nativeInsertAd = new opNativeAd(context, oppo_ad_insertPosId_2, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				x failedCallback = insertCallback;
				if (insertCallback != null) {
					insertCallback.onFailed(errMsg);
					insertCallback = null;
				}

				debugLog(errMsg);
				
				showInterstitial(failedCallback);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (insertCallback != null) {
					insertCallback.onClose(isVideoFinish);
					insertCallback = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (insertCallback != null) {
					insertCallback.onClick();
				}
			}
		}, 100);
		nativeInsertAd.loadAd();
	}

	/**
	 * Same as the two-argument showNative, except that rcb is also passed to the opNativeAd
	 * constructor.
	 */
	public void showNative(x callback, int size, ReturnCallback rcb) {
		System.out.println("showNative---0");
		insertCallback = callback;
		if (nativeInsertAd != null) {
			nativeInsertAd.closeNative();
		}

		nativeInsertAd = new opNativeAd(context, oppo_ad_insertPosId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				x failedCallback = insertCallback;
				if (insertCallback != null) {
					insertCallback.onFailed(errMsg);
					insertCallback = null;
				}
				showNative2(failedCallback);
				debugLog(errMsg);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (insertCallback != null) {
					insertCallback.onClose(isVideoFinish);
					insertCallback = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (insertCallback != null) {
					insertCallback.onClick();
				}
			}
		}, size, rcb);
		nativeInsertAd.loadAd();
	}

	/**
	 * First step of the insert chain. Traced on repeated failures, the caller gets onFailed here,
	 * gets onFailed again from showNative2, and then showInterstitial and showInterstitial2 try
	 * without reporting further failures.
	 */
	public void showNative(x callback, int size) {
		System.out.println("showNative---0");
		insertCallback = callback;
		if (nativeInsertAd != null) {
			nativeInsertAd.closeNative();
		}

		nativeInsertAd = new opNativeAd(context, oppo_ad_insertPosId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				x failedCallback = insertCallback;
				if (insertCallback != null) {
					insertCallback.onFailed(errMsg);
					insertCallback = null;
				}
				debugLog(errMsg);
				showNative2(failedCallback);
				
		}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (insertCallback != null) {
					insertCallback.onClose(isVideoFinish);
					insertCallback = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (insertCallback != null) {
					insertCallback.onClick();
				}
			}
		}, size);
		nativeInsertAd.loadAd();
	}

	@Override
	public void preloadSping() {
	}

	/**
	 * Shows the message as a long Toast on the bound Activity when opctValueDeal's getGDOpen
	 * returns 1, and otherwise prints it.
	 */
	public void debugLog(String str) {
		if (opctValueDeal.getInstance().getGDOpen() == 1) {
			Toast.makeText(context, str, Toast.LENGTH_LONG).show();
		} else {
			System.out.println(str);
		}
	}

	/**
	 * Third insert step, a standard interstitial for oppo_ad_insertPosId_1 that is shown as soon
	 * as it is ready. Both failure overloads pass the current listener on to showInterstitial2. A
	 * click reports onClick and then onCompleteAward.
	 */
	public void showInterstitial(x callback) {
		insertCallback = callback;
		System.out.println("oppo_ad_insertPosId_1:" + oppo_ad_insertPosId_1);
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				mInterstitialAd = new InterstitialAd((Activity) context, oppo_ad_insertPosId_1);
				mInterstitialAd.setAdListener(new IInterstitialAdListener() {
					@Override
					public void onAdReady() {
						Log.i(TG, "++++++++++++++++onAdReady");
						mInterstitialAd.showAd();
					}

					@Override
					public void onAdShow() {
						Log.i(TG, "++++++++++++++++onAdShow");
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}

					@Override
					public void onAdFailed(int code, String msg) {
						Log.i(TG, "加载插屏失败onAdFailed:errMsg=" + code + "," + msg);
						showInterstitial2(insertCallback);
					}

					@Override
					public void onAdFailed(String errMsg) {
						Log.i(TG, "加载插屏失败onAdFailed:errMsg=" + errMsg);
						showInterstitial2(insertCallback);
					}

					@Override
					public void onAdClose() {
						if (insertCallback != null) {
							insertCallback.onClose(false);
							insertCallback = null;
						}
						Log.i(TG, "++++++++++++++++onAdClose");
						jgestatime = System.currentTimeMillis();
					}

					@Override
					public void onAdClick() {
						Log.i(TG, "++++++++++++++++onAdClick");
						if (insertCallback != null) {
							insertCallback.onClick();
						}
						if (insertCallback != null) {
							insertCallback.onCompleteAward();
						}
					}
				});
				mInterstitialAd.loadAd();
			}
		});
	}

	/**
	 * Last insert step, using oppo_ad_insertPosId_2_1. Its failure handlers only log, so the
	 * listener is not told about this final failure.
	 */
	public void showInterstitial2(x callback) {
		insertCallback = callback;
		System.out.println("oppo_ad_insertPosId_2_1:" + oppo_ad_insertPosId_2_1);
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				mInterstitialAd = new InterstitialAd((Activity) context, oppo_ad_insertPosId_2_1);
				mInterstitialAd.setAdListener(new IInterstitialAdListener() {
					@Override
					public void onAdReady() {
						Log.i(TG, "++++++++++++++++onAdReady");
						mInterstitialAd.showAd();
					}

					@Override
					public void onAdShow() {
						Log.i(TG, "++++++++++++++++onAdShow");
						if (insertCallback != null) {
							insertCallback.onGgShow();
						}
					}

					@Override
					public void onAdFailed(int code, String msg) {
						Log.i(TG, "加载插屏2失败onAdFailed:errMsg=" + code + "," + msg);
					}

					@Override
					public void onAdFailed(String errMsg) {
						Log.i(TG, "加载插屏2失败onAdFailed:errMsg=" + errMsg);
					}

					@Override
					public void onAdClose() {
						if (insertCallback != null) {
							insertCallback.onClose(false);
							insertCallback = null;
						}
						Log.i(TG, "++++++++++++++++onAdClose");
						jgestatime = System.currentTimeMillis();
					}

					@Override
					public void onAdClick() {
						Log.i(TG, "++++++++++++++++onAdClick");
						if (insertCallback != null) {
							insertCallback.onClick();
						}
						if (insertCallback != null) {
							insertCallback.onCompleteAward();
						}
					}
				});
				mInterstitialAd.loadAd();
			}
		});
	}

	@Override
	public void fsSpingObj(x callback) {
	}
	
	/**
	 * Always reports ready.
	 */
	@Override
	public boolean isSpingReady() {
		return true;
	}

	/**
	 * Loads a rewarded video with a 3000 ms fetch timeout and shows it as soon as it loads.
	 * videoFinished is reset on load, set by onVideoPlayComplete (which also grants the award),
	 * and passed to onClose. A video closed early therefore reports false. The String failure
	 * overload and onAdClick call videoCallback without a null check, so the callback must not be
	 * null.
	 */
	@Override
	public void oklfqkofcj(x videoCallback) {
		System.out.println("VIDEO_POS_ID:" + oppo_ad_videoPosId);

		// 初始化视频激励广告对象
		mRewardVideoAd = new RewardVideoAd(context, oppo_ad_videoPosId, new IRewardVideoAdListener() {

			@Override
			public void onAdSuccess() {
				mRewardVideoAd.showAd();
				if (videoCallback != null) {
					videoCallback.onGgShow();
				}
				videoFinished = false;
			}

			@Override
			public void onVideoPlayStart() {
			}

			@Override
			public void onVideoPlayError(String errMsg) {
				if (videoCallback != null) {
					videoCallback.onFailed(errMsg);
				}
				Log.i(TG, "onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				debugLog(errMsg);
			}

			@Override
			public void onLandingPageOpen() {
			}

			@Override
			public void onVideoPlayComplete() {
				videoFinished = true;
				if (videoFinished) {
					if (videoCallback != null) {
						videoCallback.onCompleteAward();
					}
				}
				System.out.println("===========onVideoPlayComplete==");
			}

			@Override
			public void onLandingPageClose() {
			}

			@Override
			public void onReward(Object... arg0) {
			}

			@Override
			public void onVideoPlayClose(long playedTime) {
				System.out.println("===========reward==");
				if (videoCallback != null) {
					videoCallback.onClose(videoFinished);
				}
			}

			@Override
			public void onAdFailed(String msg) {
				videoCallback.onFailed(msg);
				debugLog(msg);
			}

			// This failure overload only logs and does not notify videoCallback.
			@Override
			public void onAdFailed(int code, String msg) {
				Log.i(TG, "onAdFailed:errMsg=" + code + "," + msg);
				debugLog("onAdFailed:errMsg=" + code + "," + msg);
			}

			@Override
			public void onAdClick(long downX) {
				videoCallback.onClick();
			}
		});

		RewardVideoAdParams mRewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
		mRewardVideoAd.loadAd(mRewardVideoAdParams);
	}

	@Override
	public void nativeCpingObg(int x, int y, int size, x callback) {

	}

	/**
	 * Only prints the icon id. No ad is created for the "nativeinsert" message.
	 */
	public void nativeCpImageObg(int x, int y, int size, x callback, ReturnCallback rcb) {
		System.out.println("nativeCpingObg==img=" + oppo_ad_native_icon);

	}

	public void clickImageBtn() {

	}

	public void hideNativeImage() {

	}

	public void nativeSelfRendImg(ReturnCallback rcb) {

	}

	public void clickImageBtn_self() {

	}

	/**
	 * Hides the self-rendered image ad created by nativeSelfRendImg_v1. The reference is kept, and
	 * the next image show hides it again before replacing it.
	 */
	@Override
	public void hideNativeCpingObg() {
		if (nativeImageAd != null) {
			nativeImageAd.hideNativeCping();
		}
	}

	/**
	 * Runs on the UI thread and removes only the native banner and adView. A BannerAd from the
	 * portrait fallback is not destroyed here.
	 */
	@Override
	public void hideHengfObg() {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				if (nativeBannerAd != null) {
					nativeBannerAd.hidebanner();
				}
				if (adView != null && adView.getParent() != null) {
					((ViewGroup) adView.getParent()).removeView(adView);
				}
			}
		});
	}
}
