package com.meta.android.sdk.realname.game.callback;

/**
 * Shared by the auth activity and the direct realNameAuth call; the outcome comes as code and
 * message.
 */
public interface RealNameAuthResultCallback {
    /**
     * real name auth result
     * @param code code
     * @param message message
     */
    void onRealNameAuthResult(int code, String message);
}
