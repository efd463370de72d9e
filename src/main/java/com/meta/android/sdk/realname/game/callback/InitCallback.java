package com.meta.android.sdk.realname.game.callback;

import com.meta.android.internal.sdk.realname.model.UserInfo;

/**
 * Receives the outcome of RealNameSdk.init: a UserInfo on success, otherwise a code and message.
 */
public interface InitCallback {
    /**
     * init success
     * @param userInfo UserInfo
     */
    void onInitSuccess(UserInfo userInfo);

    /**
     * init failed
     * @param code error code
     * @param message error message
     */
    void onInitFailed(int code, String message);
}
