/*
 * Builds the singleton object graph from the Application and four modules, then injects the
 * Ralrimex application class.
 */
package com.ralrimex.gtacv3.di;

import android.app.Application;

import com.ralrimex.gtacv3.Ralrimex;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/** The app's object graph. */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivityModule.class, WorkerModule.class})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * application() must be called before build(); the instance becomes the Application that
         * provideDatabase receives.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

    void inject(Ralrimex ralrimex);
}
