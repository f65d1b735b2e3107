/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/** Loads the splash ad and shows it over the whole activity, then dismisses it after SHOW_MS. */
public class SplashAd {
    public static final long SHOW_MS = 3000;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener) {
        MobAdManager.load(posId, () -> {
            TextView view = new TextView(activity);
            view.setText("splash " + posId);
            activity.setContentView(view);
            listener.onAdShow();
            MobAdManager.post(() -> listener.onAdDismissed(), SHOW_MS);
        }, error -> listener.onAdFailed(MobAdManager.NO_AD, error));
    }
}
