/* Stand-in for OPPO's ad SDK (com.heytap.msp.mobad), which no registry serves: it lets the adapter run, it does not rebuild the SDK. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/** Loads one text ad (no images) whose texts are made from the position id. */
public class NativeAdvanceAd {
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> listener.onAdSuccess(Collections.singletonList(new Data())),
                error -> listener.onAdFailed(MobAdManager.NO_AD, error));
    }

    private class Data implements INativeAdvanceData {
        private INativeAdvanceInteractListener interactListener;

        public boolean isAdValid() {
            return true;
        }

        public String getTitle() {
            return "title " + posId;
        }

        public String getDesc() {
            return "desc " + posId;
        }

        public String getClickBnText() {
            return "open " + posId;
        }

        public INativeAdFile getLogoFile() {
            return null;
        }

        public List<INativeAdFile> getImgFiles() {
            return null;
        }

        public List<INativeAdFile> getIconFiles() {
            return null;
        }

        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> interactListener.onClick());
                }
            }
            MobAdManager.post(() -> interactListener.onShow(), 0);
        }
    }
}
