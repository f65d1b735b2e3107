/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> listener.onAdReady(), error -> listener.onAdFailed(MobAdManager.NO_AD, error));
    }

    /** Shows the ad in a dialog: a click on it is the ad's click, its dismissal the ad's close. */
    public void showAd() {
        TextView view = new TextView(activity);
        view.setText("interstitial " + posId);
        view.setOnClickListener(v -> listener.onAdClick());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        MobAdManager.post(() -> listener.onAdShow(), 0);
    }
}
