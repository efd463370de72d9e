/*
 * Holds one InitCallback in a public field; setCallback replaces it and returns this holder for
 * chaining, and getCallback gives null until set.
 */
package com.meta.android.sdk.realname.game.mix.pipeline;

import com.meta.android.sdk.realname.game.callback.InitCallback;

public class InitCallbackHolder {

    public InitCallback callback;

    // 参数未使用
    public InitCallbackHolder(int value) {
    }

    public InitCallback getCallback() {
        return callback;
    }

    public InitCallbackHolder setCallback(InitCallback callback) {
        this.callback = callback;
        return this;
    }

}
