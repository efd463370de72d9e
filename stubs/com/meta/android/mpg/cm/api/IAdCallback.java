/*
 * Stand-in for the ad SDK's ad callbacks (not shipped): the members MetaAdBridge implements.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClose(Boolean rewarded);

        void onAdReward();

        void onAdClickSkip();
    }
}
