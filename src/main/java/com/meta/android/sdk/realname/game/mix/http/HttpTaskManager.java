/*
 * Runs HTTP tasks on one lazily created, process-wide thread pool. execute hands each Runnable to
 * getExecutor, which builds the pool on first use with double-checked locking on the volatile
 * field, so concurrent first callers share one instance.
 */
package com.meta.android.sdk.realname.game.mix.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpTaskManager {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps core threads to CPU count minus one, kept between 2 and 4: 8 CPUs give min(7,4)=4,
     * and 2 CPUs give min(1,4)=1, raised to 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static volatile ExecutorService executor = null;

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (HttpTaskManager.class) {
                if (executor == null) {
                    // The queue is unbounded, and ThreadPoolExecutor adds threads past the core
                    // size only when the queue refuses a task, so in practice at most
                    // CORE_POOL_SIZE threads run.
                    executor = new ThreadPoolExecutor(
                            CORE_POOL_SIZE,
                            MAX_POOL_SIZE,
                            0L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("Meta.HttpTaskManager")
                    );
                }
            }
        }
        return executor;
    }

    public static void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(String prefix) {
            this.namePrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named prefix#1, prefix#2 and so on, and the atomic counter keeps names
            // unique under concurrent creation.
            return new Thread(r, namePrefix + "#" + threadNumber.getAndIncrement());
        }
    }
}
