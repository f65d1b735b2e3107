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

public class ChggManager implements MchGGinterface {
	
	private BannerAd mBannerAd;
	private InterstitialAd mInterstitialAd;
	RewardVideoAd mRewardVideoAd;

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

	opNativeAd dnai;
	opNativeAd_banner dnai2;
	opNativeAd_icon dnai_icon;
	opNativeAd_icon vdnc1;

	Context context, appcon;
	String id;
	x banneraacbl, aacbl;
	View adView;
	FrameLayout.LayoutParams vlp;
	public int BannerAD_Y = 0;
	public ReturnCallback imagercb;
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
	
	int splashRepeat;

	boolean videofinsih;
	static boolean initOnce = false;
	volatile boolean isrun;
	boolean isqiantai;

	public void isqiantai() {
		new Thread(new Runnable() {
			public void run() {
				long qttime = System.currentTimeMillis();
				while (true) {
					if (System.currentTimeMillis() - qttime >= 1000) {
						qttime = System.currentTimeMillis();
						ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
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

	public void bannerAdPorit() {

		Log.i(TG, "=====oppo_ad_bannerPosId_1====+" + oppo_ad_bannerPosId_1);
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (dnai2 != null) {
			dnai2.hidebanner();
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
				if (banneraacbl != null) {
					banneraacbl.onGgShow();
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
				if (banneraacbl != null) {
					banneraacbl.onFailed(errMsg);
				}
				debugLog(errMsg);
				bannerAdPorit1();
			}

			@Override
			public void onAdClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (banneraacbl != null) {
					banneraacbl.onClick();
				}
				new Handler().postDelayed(new Runnable() {
					public void run() {
						mBannerAd.destroyAd();
					}
				}, 2000);
			}

			@Override
			public void onAdClose() {
				Log.i(TG, "++++++++++++++++onAdClose");
				if (banneraacbl != null) {
					banneraacbl.onClose(false);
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

	public void bannerAdPorit1() {

		Log.i(TG, "=====oppo_ad_bannerPosId_2_1====+" + oppo_ad_bannerPosId_2_1);
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (dnai2 != null) {
			dnai2.hidebanner();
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
				if (banneraacbl != null) {
					banneraacbl.onGgShow();
				}
			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.i(TG, "onAdFailed:errMsg=" + code + "," + msg);

			}

			@Override
			public void onAdFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (banneraacbl != null) {
					banneraacbl.onFailed(errMsg);
				}
				debugLog(errMsg);
			}

			@Override
			public void onAdClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (banneraacbl != null) {
					banneraacbl.onClick();
				}
				new Handler().postDelayed(new Runnable() {
					public void run() {
						mBannerAd.destroyAd();
					}
				}, 2000);
			}

			@Override
			public void onAdClose() {
				Log.i(TG, "++++++++++++++++onAdClose");
				if (banneraacbl != null) {
					banneraacbl.onClose(false);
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

	public void bannerAd() {

	}

	public int getResId(String variableName, String resName) {
		Context ctx = appcon;
		return ctx.getResources().getIdentifier(variableName, resName, ctx.getPackageName());
	}

	String[] InsertIdArr;
	String tempInsertAdid;
	String strarr;
	int bannerStarFlushtime;
	int bannerJGTime;
	int bannerFlushtime = 60;
	long bannerJGStartTime;
	long jgestatime = 0;
	String TAG = "OPPOAD";

	@Override
	public void appInit(Application context) {
		appcon = context;
	}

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

		InsertIdArr = ctx.getResources().getString(getResId("InsertIdArr", "string")).split(";");
		oppo_ad_native_icon = ctx.getResources().getString(getResId("oppo_ad_native_icon", "string"));

		closeAndroidPDialog();
		System.out.println("==去除=closeAndroidPDialog==" );

		System.out.println("===initSdk化===");
		System.out.println(oppo_ad_appId);
		InitParams params = null;

		params = new InitParams.Builder().setDebug(false).build();
		oppo_ad_appId = ctx.getResources().getString(getResId("OPPO_APPID", "string"));
		MobAdManager.getInstance().init(appcon, oppo_ad_appId, params);
	}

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

	@Override
	public void onPause() {
		isrun = true;
		rst = System.currentTimeMillis();
		qt = 0;
		abcd(context.getApplicationContext());
	}

	@Override
	public void onResume() {
		isrun = false;
		if (splashRepeat == 1 && qt >= 3) {
			Intent in = new Intent(context, GameSplashActivity.class);
			in.putExtra("data", "start_splash");
			context.startActivity(in);
		}
	}

	long rst;
	volatile int qt;

	// Counts the seconds the app spends in the background while paused
	public void abcd(Context context) {
		new Thread(new Runnable() {
			public void run() {
				while (isrun) {
					if (System.currentTimeMillis() - rst >= 1000) {
						rst = System.currentTimeMillis();
						ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
						List<RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
						for (RunningAppProcessInfo running : runnings) {
							if (running.processName.equals(context.getPackageName())) {
								if (running.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
										|| running.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
								} else {
									System.out.println("qt--" + qt);
									qt++;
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

	@Override
	public void getMessage(String str, ReturnCallback rcb) {
		try {
			String[] cont = str.split(",");
			String msg = cont[1].split(":")[1];
			String ss = cont[2].split(":")[1];
			imagercb = rcb;
			System.out.println("msg:" + msg);
			
			if (msg.equals("insert")) {
				int size = Integer.parseInt(ss);
				showNative(null, size);
			} else if (msg.equals("nativeinsert")) {
				String[] paraArr = ss.split("-");
				int x = Integer.parseInt(paraArr[0]);
				int y = Integer.parseInt(paraArr[1]);
				int size = Integer.parseInt(paraArr[2]);
				System.out.println(x + "," + y + "," + size);
				nativeCpImageObg(x, y, size, null, rcb);
			} else if (msg.equals("nativeinsert_type")) {
				int idindex = Integer.parseInt(ss);
				System.out.println(idindex);
				idnrwh_type(null, idindex);
			} else if (msg.equals("hideImage")) {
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
				ss.split("-");
				nativeSelfRendImg(rcb);
			} else if (msg.equals("clickAd_self")) {
				clickImageBtn_self();
				if (rcb != null) {
					rcb.uiCallBack("");
				}
			}
			// nativeImage_self_v1
			if (msg.equals("nativeImage_self_v1")) {
				String[] paraArr = ss.split("--");
				String[] paraArr1 = paraArr[0].split(";");
				int x,y,w,h;
				System.out.println(paraArr1[0]);
				float fx = Float.valueOf(paraArr1[0]);
				x = (int) fx;
				float fy = Float.valueOf(paraArr1[1]);
				y = (int) fy;
				float fw = Float.valueOf(paraArr1[2]);
				w = (int) fw;
				float fh = Float.valueOf(paraArr1[3]);
				h = (int) fh;
				
				AdTool atl = new AdTool(x, y, w, h);
				System.out.println(atl.x + "," + atl.y + "," + atl.w + "," + atl.h + ",");
				AdTool btnatl = null;
				if (!paraArr[1].startsWith("null")) {
					String[] paraArr2 = paraArr[1].split(";");
					float fx1 = Float.valueOf(paraArr2[0]);
					x = (int) fx1;
					float fy1 = Float.valueOf(paraArr2[1]);
					y = (int) fy1;
					float fw1 = Float.valueOf(paraArr2[2]);
					w = (int) fw1;
					float fh1 = Float.valueOf(paraArr2[3]);
					h = (int) fh1;
					String imgname = paraArr2[4];
					int adIndex = Integer.valueOf(paraArr2[5]);
					btnatl = new AdTool(x, y, w, h);
					btnatl.btnname = imgname + ".png";
					btnatl.adIndex = adIndex;
					System.out.println(btnatl.x + "," + btnatl.y + "," + btnatl.w + "," + btnatl.h + ",");
				}

				nativeSelfRendImg_v1(atl, btnatl, paraArr[2]);

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void nativeSelfRendImg_v1(AdTool atl, AdTool Btnatl, String posid) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					System.out.println("oppo_ad_native_icon:" + oppo_ad_native_icon);
					if (!posid.equals("0")) {
						oppo_ad_native_icon = posid;
						System.out.println("posid:" + oppo_ad_native_icon);
					}

					x chcgl = new x() {

						@Override
						public void onGgShow() {
							android.util.Log.i(TAG, "-----------------onVivoAdShow");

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
					if (vdnc1 != null) {
						vdnc1.hideNativeCping();
					}

					vdnc1 = new opNativeAd_icon( context,oppo_ad_native_icon, atl, Btnatl, chcgl);
					vdnc1.rcb = imagercb;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void idnrwh_type(x cgl, int idindex) {
		aacbl = cgl;
		System.out.println("idnrwh_type：oppo_ad_insertPosId:" + oppo_ad_insertPosId);
		if (idindex >= InsertIdArr.length) {
			Toast.makeText(appcon, "id" + idindex + "大于id数组的的最大值" + InsertIdArr.length, Toast.LENGTH_SHORT).show();;
		} else {
			id = InsertIdArr[idindex];
		}

		System.out.println("idnrwh_type：id:" + id);

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						showNative_type(aacbl, 100, id);
					}
				});

			}
		});
	}

	public void showNative_type(x aacbl1, int size, String id) {
		System.out.println("showNative---" + id);
		aacbl = aacbl1;
		if (dnai != null) {
			dnai.closeNative();
		}
		if (id != null && !id.equals("")) {
			oppo_ad_insertPosId = id;
			System.out.println("id---0" + id);
		}

		dnai = new opNativeAd(context, oppo_ad_insertPosId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (aacbl != null) {
							aacbl.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (aacbl != null) {
					aacbl.onFailed(errMsg);
					aacbl = null;
				}
				showNative2(aacbl);
				debugLog(errMsg);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (aacbl != null) {
					aacbl.onClose(isVideoFinish);
					aacbl = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (aacbl != null) {
					aacbl.onClick();
				}
			}
		}, size);
		dnai.loadAd();
	}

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

	public void flushbanner() {
		bannerTimer = new CountDownTimer(86400000, 1000) {
			@Override
			public void onTick(long time) {
				bannerStarFlushtime++;
				if (bannerStarFlushtime % bannerFlushtime == 0) {
					System.out.println("======flush=banner==");
					b(banneraacbl);
				}
			}

			@Override
			public void onFinish() {
			}

		}.start();
	}

	@Override
	public void b(x cgl) {
		banneraacbl = cgl;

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

	public void showNativeBanner() {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							System.out.println("===oppo_ad_bannerPosId---" + oppo_ad_bannerPosId);
							if (dnai2 != null) {
								dnai2.hidebanner();
							}
							if (adView != null && adView.getParent() != null) {
								((ViewGroup) adView.getParent()).removeView(adView);
							}

							dnai2 = new opNativeAd_banner( context,oppo_ad_bannerPosId, new x() {
								@Override
								public void onGgShow() {
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											if (banneraacbl != null) {
												banneraacbl.onGgShow();
											}
										}
									});
								}

								@Override
								public void onFailed(String errMsg) {
									Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
									if (banneraacbl != null) {
										banneraacbl.onFailed(errMsg);
									}
									showNativeBanner1();

									debugLog(errMsg);
								}

								@Override
								public void onCompleteAward() {
								}

								@Override
								public void onClose(boolean isVideoFinish) {
									if (banneraacbl != null) {
										banneraacbl.onClose(isVideoFinish);
									}
									jgestatime = System.currentTimeMillis();
									Log.i(TG, "++++++++++++++++onAdClose");
								}

								@Override
								public void onClick() {
									Log.i(TG, "++++++++++++++++onAdClick");
									if (banneraacbl != null) {
										banneraacbl.onClick();
									}
								}
							});
							dnai2.loadAd();
						}
					});

				}
			});
		
	}

	public void showNativeBanner1() {
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							System.out.println("===oppo_ad_bannerPosId_2---" + oppo_ad_bannerPosId_2);
							if (dnai2 != null) {
								dnai2.hidebanner();
							}
							if (adView != null && adView.getParent() != null) {
								((ViewGroup) adView.getParent()).removeView(adView);
							}

							dnai2 = new opNativeAd_banner( context,oppo_ad_bannerPosId_2, new x() {
								@Override
								public void onGgShow() {
									((Activity) context).runOnUiThread(new Runnable() {
										public void run() {
											if (banneraacbl != null) {
												banneraacbl.onGgShow();
											}
										}
									});
								}

								@Override
								public void onFailed(String errMsg) {
									Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
									if (banneraacbl != null) {
										banneraacbl.onFailed(errMsg);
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
									if (banneraacbl != null) {
										banneraacbl.onClose(isVideoFinish);
									}
									jgestatime = System.currentTimeMillis();
									Log.i(TG, "++++++++++++++++onAdClose");
								}

								@Override
								public void onClick() {
									Log.i(TG, "++++++++++++++++onAdClick");
									if (banneraacbl != null) {
										banneraacbl.onClick();
									}
								}
							});
							dnai2.loadAd();
						}
					});

				}
			});
		
	}

	public void hideBanner() {

		Log.i(TG, "=====hideBanner====+");
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (dnai2 != null) {
			dnai2.hidebanner();
		}
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
	}

	@Override
	public void idnrwh(x cgl) {
		aacbl = cgl;
		System.out.println("oppo_ad_insertPosId:" + oppo_ad_insertPosId);
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							showNative(aacbl, 100);
						}
					});

				}
			});
		
	}

	public void showNative2(x aacbl1) {
		System.out.println("showNative---0");
		aacbl = aacbl1;
		if (dnai != null) {
			dnai.closeNative();
		}

		dnai = new opNativeAd(context, oppo_ad_insertPosId_2, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (aacbl != null) {
							aacbl.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (aacbl != null) {
					aacbl.onFailed(errMsg);
					aacbl = null;
				}

				debugLog(errMsg);
				
				idnrwh1(aacbl);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (aacbl != null) {
					aacbl.onClose(isVideoFinish);
					aacbl = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (aacbl != null) {
					aacbl.onClick();
				}
			}
		}, 100);
		dnai.loadAd();
	}

	public void showNative(x aacbl1, int size, ReturnCallback rcb) {
		System.out.println("showNative---0");
		aacbl = aacbl1;
		if (dnai != null) {
			dnai.closeNative();
		}

		dnai = new opNativeAd(context, oppo_ad_insertPosId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (aacbl != null) {
							aacbl.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (aacbl != null) {
					aacbl.onFailed(errMsg);
					aacbl = null;
				}
				showNative2(aacbl);
				debugLog(errMsg);
			}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (aacbl != null) {
					aacbl.onClose(isVideoFinish);
					aacbl = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (aacbl != null) {
					aacbl.onClick();
				}
			}
		}, size, rcb);
		dnai.loadAd();
	}

	public void showNative(x aacbl1, int size) {
		System.out.println("showNative---0");
		aacbl = aacbl1;
		if (dnai != null) {
			dnai.closeNative();
		}

		dnai = new opNativeAd(context, oppo_ad_insertPosId, new x() {
			@Override
			public void onGgShow() {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						if (aacbl != null) {
							aacbl.onGgShow();
						}
					}
				});
			}

			@Override
			public void onFailed(String errMsg) {
				Log.i(TG, "++++++++++++++++onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				if (aacbl != null) {
					aacbl.onFailed(errMsg);
					aacbl = null;
				}
				debugLog(errMsg);
				showNative2(aacbl);
				
		}

			@Override
			public void onCompleteAward() {
			}

			@Override
			public void onClose(boolean isVideoFinish) {
				if (aacbl != null) {
					aacbl.onClose(isVideoFinish);
					aacbl = null;
				}
				jgestatime = System.currentTimeMillis();
				Log.i(TG, "++++++++++++++++onAdClose");
			}

			@Override
			public void onClick() {
				Log.i(TG, "++++++++++++++++onAdClick");
				if (aacbl != null) {
					aacbl.onClick();
				}
			}
		}, size);
		dnai.loadAd();
	}

	@Override
	public void preloadSping() {
	}

	public void debugLog(String str) {
		if (opctValueDeal.getInstance().getGDOpen() == 1) {
			Toast.makeText(context, str, Toast.LENGTH_LONG).show();
		} else {
			System.out.println(str);
		}
	}

	public void idnrwh1(x cgl) {
		aacbl = cgl;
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
						if (aacbl != null) {
							aacbl.onGgShow();
						}
					}

					@Override
					public void onAdFailed(int code, String msg) {
						Log.i(TG, "加载插屏失败onAdFailed:errMsg=" + code + "," + msg);
						idnrwh2(aacbl);
					}

					@Override
					public void onAdFailed(String errMsg) {
						Log.i(TG, "加载插屏失败onAdFailed:errMsg=" + errMsg);
						idnrwh2(aacbl);
					}

					@Override
					public void onAdClose() {
						if (aacbl != null) {
							aacbl.onClose(false);
							aacbl = null;
						}
						Log.i(TG, "++++++++++++++++onAdClose");
						jgestatime = System.currentTimeMillis();
					}

					@Override
					public void onAdClick() {
						Log.i(TG, "++++++++++++++++onAdClick");
						if (aacbl != null) {
							aacbl.onClick();
						}
						if (aacbl != null) {
							aacbl.onCompleteAward();
						}
					}
				});
				mInterstitialAd.loadAd();
			}
		});
	}

	public void idnrwh2(x cgl) {
		aacbl = cgl;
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
						if (aacbl != null) {
							aacbl.onGgShow();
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
						if (aacbl != null) {
							aacbl.onClose(false);
							aacbl = null;
						}
						Log.i(TG, "++++++++++++++++onAdClose");
						jgestatime = System.currentTimeMillis();
					}

					@Override
					public void onAdClick() {
						Log.i(TG, "++++++++++++++++onAdClick");
						if (aacbl != null) {
							aacbl.onClick();
						}
						if (aacbl != null) {
							aacbl.onCompleteAward();
						}
					}
				});
				mInterstitialAd.loadAd();
			}
		});
	}

	@Override
	public void fsSpingObj(x cgl) {
	}
	
	@Override
	public boolean isSpingReady() {
		return true;
	}

	@Override
	public void oklfqkofcj(x vcbl) {
		System.out.println("VIDEO_POS_ID:" + oppo_ad_videoPosId);

		// 初始化视频激励广告对象
		mRewardVideoAd = new RewardVideoAd(context, oppo_ad_videoPosId, new IRewardVideoAdListener() {

			@Override
			public void onAdSuccess() {
				mRewardVideoAd.showAd();
				if (vcbl != null) {
					vcbl.onGgShow();
				}
				videofinsih = false;
			}

			@Override
			public void onVideoPlayStart() {
			}

			@Override
			public void onVideoPlayError(String errMsg) {
				if (vcbl != null) {
					vcbl.onFailed(errMsg);
				}
				Log.i(TG, "onAdFailed:errMsg=" + (errMsg != null ? errMsg : ""));
				debugLog(errMsg);
			}

			@Override
			public void onLandingPageOpen() {
			}

			@Override
			public void onVideoPlayComplete() {
				videofinsih = true;
				if (videofinsih) {
					if (vcbl != null) {
						vcbl.onCompleteAward();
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
				if (vcbl != null) {
					vcbl.onClose(videofinsih);
				}
			}

			@Override
			public void onAdFailed(String msg) {
				vcbl.onFailed(msg);
				debugLog(msg);
			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.i(TG, "onAdFailed:errMsg=" + code + "," + msg);
				debugLog("onAdFailed:errMsg=" + code + "," + msg);
			}

			@Override
			public void onAdClick(long downX) {
				vcbl.onClick();
			}
		});

		RewardVideoAdParams mRewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
		mRewardVideoAd.loadAd(mRewardVideoAdParams);
	}

	@Override
	public void nativeCpingObg(int x, int y, int size, x cgl) {

	}

	public void nativeCpImageObg(int x, int y, int size, x cgl, ReturnCallback rcb) {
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

	@Override
	public void hideNativeCpingObg() {
		if (vdnc1 != null) {
			vdnc1.hideNativeCping();
		}
	}

	@Override
	public void hideHengfObg() {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				if (dnai2 != null) {
					dnai2.hidebanner();
				}
				if (adView != null && adView.getParent() != null) {
					((ViewGroup) adView.getParent()).removeView(adView);
				}
			}
		});
	}
}
