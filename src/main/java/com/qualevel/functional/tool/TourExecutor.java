/*
 * Singleton over one scheduled thread pool. It runs Runnables and Callables immediately, after a
 * delay, or repeatedly. Every delay and period here is in seconds, unlike HandlerTool, which uses
 * milliseconds.
 */
package com.qualevel.functional.tool;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TourExecutor {
    private static final TourExecutor ourInstance = new TourExecutor();

    public static TourExecutor getInstance() {
        return ourInstance;
    }

    private ScheduledExecutorService mExecutorService;
    /**
     * Core thread count of the pool, so up to five tasks run at once.
     */
    final int MAX = 5;

    private TourExecutor() {
        mExecutorService = Executors.newScheduledThreadPool(MAX);
    }

    public void execute(Runnable run) {
        // A zero delay queues the task for the next free pool thread.
        mExecutorService.schedule(run, 0, TimeUnit.SECONDS);
    }

    public void executeDelay(Runnable run, int delay) {
        mExecutorService.schedule(run, delay, TimeUnit.SECONDS);
    }

    /**
     * First run after start seconds, then every period seconds. Runs continue until the pool shuts
     * down, and a run that throws cancels later runs.
     */
    public void executeDelay(Runnable run, int start, int period) {
        mExecutorService.scheduleAtFixedRate(run, start, period, TimeUnit.SECONDS);
    }

    /**
     * The returned future yields the callable's result or exception.
     */
    public <T> ScheduledFuture<T> execute(Callable<T> callable) {
        return mExecutorService.schedule(callable, 0, TimeUnit.SECONDS);
    }

    public <T> ScheduledFuture<T> executeDelay(Callable<T> callable, int delay) {
        return mExecutorService.schedule(callable, delay, TimeUnit.SECONDS);
    }
}
