/*
 * Stand-in for the ad SDK's entry point (not shipped): no ads are fetched or drawn. Init succeeds
 * for a non-empty key; a show before init or for a slot of 0 or less fails; otherwise the ad
 * shows, a video plays to its end and an interstitial is closed. The ad last shown stays in
 * shownAd, so a run can press its click or skip.
 */
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    public static final int VERSION = 3;
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    public boolean initialized;
    public IAdCallback shownAd;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialized = application != null && appKey != null && !appKey.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1001, "empty app key");
        }
    }

    public boolean isInSupportVersion(int version) {
        return version <= VERSION;
    }

    public void showVideoAd(int slot, IAdCallback.IVideoIAdCallback callback) {
        if (show(slot, callback)) {
            callback.onAdReward();
            callback.onAdClose(Boolean.TRUE);
        }
    }

    public void showInterstitialAd(int slot, IAdCallback callback) {
        if (show(slot, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int slot, IAdCallback callback) {
        show(slot, callback);
    }

    private boolean show(int slot, IAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(1002, "sdk not initialized");
            return false;
        }
        if (slot <= 0) {
            callback.onAdShowFailed(1003, "no ad for slot " + slot);
            return false;
        }
        shownAd = callback;
        callback.onAdShow();
        return true;
    }
}
