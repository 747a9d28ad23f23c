/*
 * Runs a task's doHardWork() on a cached background pool and delivers the outcome to onCallback()
 * on the main thread through a Handler. Any Exception from the work is caught and passed on
 * instead of escaping on the pool thread.
 */
package com.ixvoro.moheng.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public class ThreadPool {
    /**
     * The cached pool creates threads as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface AsyncWork<T> {
        T doHardWork();

        /**
         * success is true exactly when e is null, and on failure t is null.
         */
        void onCallback(T t, boolean success, Exception e);
    }

    public static <T> void newTask(final AsyncWork<T> work) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = work.doHardWork();
                } catch (Exception e) {
                    error = e;
                }
                final T t = result;
                final Exception e = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Because the callback runs on the main looper, it may touch views.
                        work.onCallback(t, e == null, e);
                    }
                });
            }
        });
    }
}
