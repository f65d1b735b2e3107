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
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        MobAdManager.post(() -> {
            if (listener == null) {
                return;
            }
            String error = MobAdManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onAdFailed(MobAdManager.NO_AD, error);
                return;
            }
            adView.setText("banner " + posId);
            listener.onAdReady();
            listener.onAdShow();
        }, 0);
    }

    /** Takes the banner off the screen; a destroyed banner reports nothing more. */
    public void destroyAd() {
        listener = null;
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
