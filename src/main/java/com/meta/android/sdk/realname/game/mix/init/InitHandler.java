package com.meta.android.sdk.realname.game.mix.init;

import com.meta.android.sdk.realname.game.mix.pipeline.InitCallbackHolder;

/**
 * One step of the init pipeline: prepared first, then started with the request it works on.
 */
public interface InitHandler {

    void prepare();

    void start(InitResult result);

    /**
     * The request being run and the way to hand it on to the next handler.
     */
    interface InitResult {
        InitCallbackHolder getRequest();

        void proceed(InitCallbackHolder request);
    }
}
