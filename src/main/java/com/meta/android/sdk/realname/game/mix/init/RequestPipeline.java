/*
 * Handlers run one at a time. run calls a handler's prepare, then its start with an InitResult
 * whose proceed runs the next handler with whatever holder it is given. A handler that never calls
 * proceed stops the chain. Past the last handler, run returns silently. The add method and the
 * entry method share the name start, and are told apart by argument type.
 */
package com.meta.android.sdk.realname.game.mix.init;

import com.meta.android.sdk.realname.game.mix.pipeline.InitCallbackHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its handlers in the order they were added; each hands the request on with proceed.
 */
public class RequestPipeline {

    public final List<InitHandler> handlers = new ArrayList<>();

    public RequestPipeline start(InitHandler handler) {
        handlers.add(handler);
        return this;
    }

    public void start(InitCallbackHolder request) {
        run(0, request);
    }

    public final void run(final int index, final InitCallbackHolder request) {
        if (index >= handlers.size()) {
            return;
        }
        InitHandler handler = handlers.get(index);
        handler.prepare();
        handler.start(new InitHandler.InitResult() {
            @Override
            public InitCallbackHolder getRequest() {
                return request;
            }

            @Override
            public void proceed(InitCallbackHolder next) {
                run(index + 1, next);
            }
        });
    }

    public void clear() {
        handlers.clear();
    }
}
