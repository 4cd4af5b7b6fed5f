/*
 * Process-wide holder of two executors, each created lazily and remade if it has been shut down.
 * One is a single-thread pool that runs tasks one at a time in submission order; the other has
 * three threads for short tasks.
 */
package com.pelrolio.palmtop.utils.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：单线程池（按顺序执行，如套接字发送）和短任务池
 */
public class ThreadManager {

    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static ThreadManager instance;
    private ExecutorService singlePool;
    private ExecutorService shortPool;

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public synchronized ExecutorService createSinglePool() {
        if (singlePool == null || singlePool.isShutdown()) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public synchronized ExecutorService createShortPool() {
        if (shortPool == null || shortPool.isShutdown()) {
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }
}
