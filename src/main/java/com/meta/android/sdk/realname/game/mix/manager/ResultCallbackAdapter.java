/*
 * Adapts the internal AuthResultCallback to the public RealNameAuthResultCallback and delivers at
 * most one result, because the first onSuccess or onFailure nulls the wrapped callback.
 */
package com.meta.android.sdk.realname.game.mix.manager;

import com.meta.android.sdk.realname.game.callback.RealNameAuthResultCallback;
import com.meta.android.sdk.realname.game.mix.listener.AuthResultCallback;

// 实名认证结果适配器

public class ResultCallbackAdapter implements AuthResultCallback {

    public RealNameAuthResultCallback callback;

    public ResultCallbackAdapter(RealNameAuthResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onRealNameAuthResult(200, "");
            callback = null;
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            // The code is prefixed to the message, so code 5 with "x" gives "5x".
            callback.onRealNameAuthResult(code, code + message);
            callback = null;
        }
    }
}
