package com.caltetor.data.workers.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Builds one kind of worker with its injected dependencies; the app's WorkerFactory holds one of
 * these for each worker class.
 */
public interface ChildWorkerFactory<T extends ListenableWorker> {
    T create(Context context, WorkerParameters workerParameters);
}
