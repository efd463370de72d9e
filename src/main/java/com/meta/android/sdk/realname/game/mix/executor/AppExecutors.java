/*
 * Holds a shared Executor for I/O work, read through the field or getIoExecutor. The nested
 * MainThreadExecutor runs each command on the Android main thread by posting it to a Handler bound
 * to the main Looper.
 */
package com.meta.android.sdk.realname.game.mix.executor;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {

    public final Executor ioExecutor;

    /**
     * With the default wiring, the kept I/O executor has a single thread, so its tasks run one at
     * a time in submission order.
     */
    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    // Only the first executor is kept; the other two are ignored.
    public AppExecutors(Executor ioExecutor, Executor networkIO,
                                            Executor mainThread) {
        this.ioExecutor = ioExecutor;
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainHandler.post(command);
        }
    }
}
