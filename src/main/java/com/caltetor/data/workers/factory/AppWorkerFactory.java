package com.caltetor.data.workers.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The app's WorkerFactory: builds each worker through the ChildWorkerFactory bound for its class,
 * so that it gets its injected dependencies. Returns null for other classes, which WorkManager
 * then builds itself.
 */
public class AppWorkerFactory extends WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> factories;

    @Inject
    public AppWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        for (Map.Entry<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> entry
                : factories.entrySet()) {
            if (entry.getKey().getName().equals(workerClassName)) {
                return entry.getValue().get().create(appContext, workerParameters);
            }
        }
        return null;
    }
}
