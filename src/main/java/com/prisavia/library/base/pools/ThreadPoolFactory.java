/*
 * Lazily builds two shared executors under the class lock, so each is made once: a fixed pool of
 * CPU count plus one, and a single-thread executor. Nothing here shuts them down.
 */
package com.prisavia.library.base.pools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared background pools: a general one sized by the CPU count and a single-thread one.
 */
public class ThreadPoolFactory {

    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;

    public static ThreadPoolExecutor defaultPool;
    public static ExecutorService singleThreadPool;

    public static synchronized ThreadPoolExecutor defaultInstance() {
        if (defaultPool == null) {
            // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in
            // the queue instead of adding threads. allowCoreThreadTimeOut lets idle threads end
            // after 60 seconds.
            defaultPool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>());
            defaultPool.allowCoreThreadTimeOut(true);
        }
        return defaultPool;
    }

    public static synchronized ExecutorService getSingleThreadPool() {
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        return singleThreadPool;
    }
}
