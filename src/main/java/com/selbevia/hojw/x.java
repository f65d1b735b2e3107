/*
 * Five callbacks that an ad reports to, from being shown, through reward, to closing.
 */
package com.selbevia.hojw;

/** 广告回调：游戏传入 */
public interface x {
    void onGgShow();

    void onFailed(String msg);

    void onCompleteAward();

    void onClose(boolean isVideoFinish);

    void onClick();
}
