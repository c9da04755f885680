package com.ralrimex.gtacv3.di;

import com.ralrimex.form.ui.FormFragment;
import com.ralrimex.form.ui.grouping.FormSubmissionActivity;
import com.ralrimex.form.ui.grouping.StandaloneFormActivity;
import com.ralrimex.gtacv3.ui.main.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** An injector for each screen, fragment and service. */
@Module
public abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract FormSubmissionActivity formSubmissionActivity();

    @ContributesAndroidInjector
    abstract StandaloneFormActivity standaloneFormActivity();

    @ContributesAndroidInjector
    abstract FormFragment formFragment();
}
