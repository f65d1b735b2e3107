/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    /** How long the video plays before it counts as watched. */
    public static final long VIDEO_MS = 15000;
    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MobAdManager.load(posId, () -> listener.onAdSuccess(), error -> listener.onAdFailed(error));
    }

    /** Plays the video in a dialog; dismissing it closes the video, before its end without completion. */
    public void showAd() {
        TextView view = new TextView(context);
        view.setText("reward video " + posId);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable complete = () -> listener.onVideoPlayComplete();
        long start = SystemClock.uptimeMillis();
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(complete);
            listener.onVideoPlayClose(Math.min(VIDEO_MS, SystemClock.uptimeMillis() - start));
        });
        dialog.show();
        handler.post(() -> listener.onVideoPlayStart());
        handler.postDelayed(complete, VIDEO_MS);
    }
}
