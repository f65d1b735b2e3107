/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setOnClickListener(v -> listener.onAdClick());
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> {
            adView.setText("banner " + posId);
            listener.onAdReady();
            listener.onAdShow();
        }, error -> listener.onAdFailed(MobAdManager.NO_AD, error));
    }

    /** Takes the banner off the screen. */
    public void destroyAd() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
