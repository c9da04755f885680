/*
 * Holds the three executors that background work and results are dispatched on, shared as one
 * singleton.
 */
package com.caltetor.data;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's executors: one thread for the database, a small pool for network calls, and the main
 * thread.
 */
@Singleton
public class AppExecutors {
    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    @Inject
    public AppExecutors() {
        // Disk tasks run one at a time in submission order on a single thread, and network tasks
        // run up to three at once. mainThread posts each task to a handler on the main looper.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new Handler(Looper.getMainLooper())::post);
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
