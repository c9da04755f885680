package com.ralrimex.gtacv3.di;

import com.ralrimex.gtacv3.ui.main.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** An injector for each screen, fragment and service. */
@Module
public abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();
}
