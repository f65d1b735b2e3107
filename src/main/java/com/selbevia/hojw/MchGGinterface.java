/*
 * Declares what an ad adapter offers the game: the same application and activity lifecycle hooks
 * as ChannelInterface, and a string message answered through a ReturnCallback. It also has ad
 * calls that each take a callback of type x, with separate hide calls, a preload call and a
 * readiness check that returns a boolean.
 */
package com.selbevia.hojw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/** 广告渠道接口：游戏通过它调用广告 */
public interface MchGGinterface {
    void appInit(Application context);

    void activityInit(Activity context);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getMessage(String str, ReturnCallback rcb);

    void b(x callback);

    void hideHengfObg();

    void idnrwh(x callback);

    void oklfqkofcj(x videoCallback);

    void preloadSping();

    void fsSpingObj(x callback);

    boolean isSpingReady();

    void nativeCpingObg(int x, int y, int size, x callback);

    void hideNativeCpingObg();
}
