/*
 * Sets up the application process. attachBaseContext loads the session and applies its locale
 * before anything else runs. onCreate then installs a default font interceptor, keeps a static
 * instance, builds the Dagger component and points every SessionManager endpoint at
 * BuildConfig.BASE_URL. It also prepares Google Analytics only when a configuration exists and
 * logs the creation of activities that do not extend BaseActivity. The same object supplies
 * Dagger's Android injector and the WorkManager configuration, both built from fields that
 * initializeComponent injects.
 */
package com.ralrimex.gtacv3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralrimex.gtacv3.di.DaggerAppComponent;
import com.ralrimex.gtacv3.utils.NXOGoogleAnalyticsHelper;
import com.caltetor.core.ui.BaseActivity;
import com.caltetor.data.session.SessionManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Inject;

public class Ralrimex extends MultiDexApplication implements HasAndroidInjector, Configuration.Provider {
    public static final String TAG = "Ralrimex";
    /**
     * Set only when NXOGoogleAnalyticsHelper.hasGAConfig() is true, and getDefaultTracker checks
     * the same condition before using it.
     */
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;

    @Inject
    DispatchingAndroidInjector<Object> objectDispatchingInjector;

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static Ralrimex ralrimex;
    String returnClassName(String tag, Object obj)
    {
        // The simple name is left-justified and padded to 35 characters, giving "onCreate: Foo"
        // followed by spaces and then the canonical name. Classes with no canonical name, such as
        // anonymous ones, print "null" there.
        return String.format("%s: %-35s %s",tag,obj.getClass().getSimpleName(),obj.getClass().getCanonicalName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ViewPump is set up before any activity inflates views, so the default font path applies
        // to every later inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Klavika-Regular.otf")
                                .setFontAttrId(com.ralrimex.gtacv3.R.attr.fontPath)
                                .build()))
                .build());

        Log.e(TAG, "onCreate: ");
        ralrimex = this;
        // Fills objectDispatchingInjector and workerFactory. This must happen before activities
        // request injection or WorkManager asks for its configuration.
        initializeComponent();

        // init sessionmanager
        SessionManager.initialize(this).load();
        // Each endpoint is BASE_URL plus a fixed suffix, so changing BASE_URL moves all of them
        // together.
        SessionManager.getInstance().setEndPoint(BuildConfig.BASE_URL + "/api/");
        SessionManager.getInstance().setSiteUrl(BuildConfig.BASE_URL + "/");
        SessionManager.getInstance().setViewerEndpoint(BuildConfig.BASE_URL + "/viewer/photo?f=");
        SessionManager.getInstance().setAvatarEndpoint(BuildConfig.BASE_URL + "/avatar/get/");
        SessionManager.getInstance().setFormViewerEndpoint(BuildConfig.BASE_URL + "/viewer/form?f=");
        SessionManager.getInstance().setAudioViewerEndpoint(BuildConfig.BASE_URL + "/viewer/audio?f=");
        SessionManager.getInstance().setVideoViewerEndpoint(BuildConfig.BASE_URL + "/videostream?file=");
        SessionManager.getInstance().setMapAvatarEndpoint(BuildConfig.BASE_URL + "/avatar/map/user/");
        SessionManager.getInstance().setDocUrl(BuildConfig.BASE_URL + "/viewer/doc/?f=");
        SessionManager.getInstance().setVersionName(BuildConfig.VERSION_NAME);

        // GA setup
        if(NXOGoogleAnalyticsHelper.hasGAConfig()) {
            sAnalytics = GoogleAnalytics.getInstance(this);
        }

        //LifeCycle
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activities outside the BaseActivity hierarchy are logged here, at info
                // level under a separate tag.
                if(!(activity instanceof BaseActivity)) {
                    Log.i("LogTag: ExtnActivity", returnClassName("onCreate", activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the session is loaded here first; the locale-wrapped context
        // from setLocale becomes the base context.
        SessionManager.initialize(base).load();
        SessionManager.getInstance().initLocale(base);
        super.attachBaseContext(SessionManager.getInstance().getLocaleManager().setLocale(base));
        MultiDex.install(this);
    }

    public static Ralrimex getInstance() {
        return ralrimex;
    }

    private void initializeComponent() {
        DaggerAppComponent.builder().application(this)
                .build().inject(this);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the session's locale to this application after each configuration change.
        SessionManager.getInstance().getLocaleManager().setLocale(this);
    }

    /**
     * Synchronized so concurrent first callers create only one tracker. The first creation wraps
     * the existing default uncaught-exception handler in an ExceptionReporter, and the method
     * returns null when there is no GA configuration.
     */
    synchronized public Tracker getDefaultTracker() {

        if(sTracker == null && NXOGoogleAnalyticsHelper.hasGAConfig()) {
            sTracker = sAnalytics.newTracker(NXOGoogleAnalyticsHelper.getConfig());
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(sTracker, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext()));
        }
        return sTracker;

    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Dispatches injection for framework types; the injector is only set once
        // initializeComponent has run.
        return objectDispatchingInjector;
    }

    @Inject
    WorkerFactory workerFactory;

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager builds workers through the injected factory and logs at INFO level and
        // above.
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }
}
