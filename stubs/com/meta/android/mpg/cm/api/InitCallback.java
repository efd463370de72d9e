/*
 * Stand-in for the ad SDK's init callback (not shipped): the members MetaAdBridge implements.
 */
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
