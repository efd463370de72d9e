/*
 * Two outcomes: onSuccess carries no data; onFailure carries a code and a message.
 */
package com.meta.android.sdk.realname.game.mix.listener;

// 实名认证界面的结果回调

public interface AuthResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
