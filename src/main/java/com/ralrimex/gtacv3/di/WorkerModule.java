/*
 * Puts each worker's nested Factory into a map, keyed by the worker class named in @WorkerKey,
 * under the common ChildWorkerFactory type.
 */
package com.ralrimex.gtacv3.di;

import androidx.work.ListenableWorker;

import com.caltetor.data.workers.factory.ChildWorkerFactory;
import com.caltetor.data.workers.factory.WorkerKey;
import com.caltetor.data.workers.taskone.FetchTicketWorker;
import com.caltetor.data.workers.taskone.SubmitCommentWorker;
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/** The factory of each worker, for AppWorkerFactory. */
@Module
public abstract class WorkerModule {
    @Binds
    @IntoMap
    @WorkerKey(SubmitWorkflowWorker.class)
    abstract ChildWorkerFactory<? extends ListenableWorker> submitWorkflowWorker(SubmitWorkflowWorker.Factory factory);

    @Binds
    @IntoMap
    @WorkerKey(SubmitCommentWorker.class)
    abstract ChildWorkerFactory<? extends ListenableWorker> submitCommentWorker(SubmitCommentWorker.Factory factory);

    @Binds
    @IntoMap
    @WorkerKey(FetchTicketWorker.class)
    abstract ChildWorkerFactory<? extends ListenableWorker> fetchTicketWorker(FetchTicketWorker.Factory factory);
}
