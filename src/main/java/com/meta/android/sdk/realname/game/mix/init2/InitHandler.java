package com.meta.android.sdk.realname.game.mix.init2;

import com.meta.android.sdk.realname.game.callback.InitCallback;

public class InitHandler {

    public InitCallback callback;

    // 参数未使用
    public InitHandler(int value) {
    }

    public InitCallback getCallback() {
        return callback;
    }

    /**
     * Returns this so that setting the callback can be chained after the constructor.
     */
    public InitHandler setCallback(InitCallback callback) {
        this.callback = callback;
        return this;
    }

}
