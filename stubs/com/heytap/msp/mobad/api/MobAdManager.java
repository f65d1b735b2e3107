/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class MobAdManager {
    /** The code of every failed load. */
    public static final int NO_AD = 10001;
    private static MobAdManager instance;
    private String appId;

    public static MobAdManager getInstance() {
        if (instance == null) {
            instance = new MobAdManager();
        }
        return instance;
    }

    public void init(Context context, String appId, InitParams params) {
        this.appId = appId;
        Log.i("MobAdManager", "init appId=" + appId + " debug=" + params.debug);
    }

    public void exit(Context context) {
        appId = null;
    }

    /** Answers a load for this position id on the main looper: fill when an ad fills it, else fail with the reason. */
    public static void load(String posId, Runnable fill, Consumer<String> fail) {
        post(() -> {
            if (getInstance().appId == null) {
                fail.accept("SDK not initialised");
            } else if (posId == null || posId.isEmpty()) {
                fail.accept("empty position id");
            } else {
                fill.run();
            }
        }, 0);
    }

    /** Callbacks come on the main looper, never from inside the call that asked for them. */
    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
