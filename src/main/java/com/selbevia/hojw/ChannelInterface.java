/*
 * Declares what a channel adapter offers the game: application and activity lifecycle hooks, a
 * string message answered through a ReturnCallback, payment reported to a PayListener, a payment
 * query, a more-games call, and an exit confirmed through an ExitListener.
 */
package com.selbevia.hojw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/** 渠道接口：登录、支付、退出、更多游戏 */
public interface ChannelInterface {
    void appInit(Application application);

    void activityInit(Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntentInvoked(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getMessage(String str, ReturnCallback returnCallback);

    void mcpay(int id, float price, String goodItem, PayListener payListener);

    void doQuery(PayListener payListener);

    void more();

    void exit(ExitListener exitListener);
}
