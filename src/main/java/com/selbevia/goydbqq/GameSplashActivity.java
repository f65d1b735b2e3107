/*
 * Shows a splash ad when the activity is created, using the placement id held in ChggManager. The
 * activity finishes as soon as the ad fails or is dismissed, returning control to the screen
 * beneath it.
 */
package com.selbevia.goydbqq;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

// 从后台返回时的开屏广告：显示完毕或失败后回到游戏
public class GameSplashActivity extends Activity {
    private static final String TAG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" intent extra is only logged, and prints as null when the launching intent did
        // not supply it.
        Log.i(TAG, "data:" + getIntent().getStringExtra("data") + ",oppo_ad_splashPoId:" + ChggManager.oppo_ad_splashPoId);
        // The ad object is never stored; its listener callbacks alone decide when this activity
        // ends.
        new SplashAd(this, ChggManager.oppo_ad_splashPoId, new ISplashAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "开屏广告显示");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.i(TAG, "开屏广告失败:" + code + "," + msg);
                finish();
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "开屏广告关闭");
                finish();
            }
        });
    }
}
