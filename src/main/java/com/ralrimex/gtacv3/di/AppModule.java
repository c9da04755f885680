/*
 * Supplies the graph's data layer and factories: a single database instance that every DAO
 * provider reads from, one instance per backend service interface, and the factory bindings for
 * workers and view models. View models are collected in a map keyed by their class.
 */
package com.ralrimex.gtacv3.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkerFactory;

import com.caltetor.core.viewmodel.MainViewModel;
import com.caltetor.core.viewmodel.ViewModelFactory;
import com.caltetor.core.viewmodel.ViewModelKey;
import com.caltetor.data.local.AppDatabase;
import com.caltetor.data.local.dao.projectone.FormDao;
import com.caltetor.data.local.dao.taskone.CommentDao;
import com.caltetor.data.local.dao.taskone.TicketDao;
import com.caltetor.data.local.dao.taskone.WorkflowDao;
import com.caltetor.data.local.dao.worker.WorkerSubmissionDao;
import com.caltetor.data.remote.ServiceGenerator;
import com.caltetor.data.remote.services.taskone.CallService;
import com.caltetor.data.remote.services.taskone.DroneService;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.workers.factory.AppWorkerFactory;
import com.ralrimex.taskone.ui.details.DetailViewModel;

import java.util.Map;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.Multibinds;

/** The database and its DAOs, the backend's services and the app's factories. */
@Module
public abstract class AppModule {
    @Provides
    @Singleton
    static AppDatabase provideDatabase(Application application) {
        return AppDatabase.getInstance(application);
    }

    /**
     * Unscoped: each injection calls workflowDao() again, though always on that single database.
     */
    @Provides
    static WorkflowDao provideWorkflowDao(AppDatabase database) {
        return database.workflowDao();
    }

    @Provides
    static TicketDao provideTicketDao(AppDatabase database) {
        return database.ticketDao();
    }

    @Provides
    static CommentDao provideCommentDao(AppDatabase database) {
        return database.commentDao();
    }

    @Provides
    static FormDao provideFormDao(AppDatabase database) {
        return database.formDao();
    }

    @Provides
    static WorkerSubmissionDao provideWorkerSubmissionDao(AppDatabase database) {
        return database.workerSubmissionDao();
    }

    /**
     * Scoped to the component, so ServiceGenerator builds each service interface once and all
     * injectors share it.
     */
    @Provides
    @Singleton
    static TicketService provideTicketService() {
        return ServiceGenerator.createService(TicketService.class);
    }

    @Provides
    @Singleton
    static CallService provideCallService() {
        return ServiceGenerator.createService(CallService.class);
    }

    @Provides
    @Singleton
    static DroneService provideDroneService() {
        return ServiceGenerator.createService(DroneService.class);
    }

    /**
     * Any injection of WorkerFactory gets an AppWorkerFactory, which must itself be constructible
     * by Dagger.
     */
    @Binds
    abstract WorkerFactory bindWorkerFactory(AppWorkerFactory factory);

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /** The screens' view models, each bound into this map under its class. */
    @Multibinds
    abstract Map<Class<? extends ViewModel>, ViewModel> viewModels();

    /**
     * Dagger rejects two entries with the same key at compile time, so each view model class can
     * be bound only once; a new screen's view model needs its own entry like this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel bindMainViewModel(MainViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(DetailViewModel.class)
    abstract ViewModel bindDetailViewModel(DetailViewModel viewModel);
}
