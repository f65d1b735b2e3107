/* Stand-in for OPPO's game-center SDK (com.nearme.game.sdk), which no registry serves: sign-in and billing are not rebuilt, only enough for the adapter to run. */
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback extends ApiCallback {
    void onCallCarrierPay(PayInfo payInfo, boolean result);
}
