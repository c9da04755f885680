/*
 * Checks the application as Robolectric starts it: the singleton, `SessionManager`'s endpoints
 * built from `BuildConfig.BASE_URL`, a loaded session, the worker factory it gives `WorkManager`,
 * and the saved language applied again on a configuration change.
 */
package com.ralrimex.gtacv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.caltetor.data.session.SessionManager;
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker;
import com.ralrimex.gtacv3.utils.NXOGoogleAnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class RalrimexTest {

    @Test
    public void startsWithTheBuildsEndpointsAndTheInjectedWorkerFactory() {
        Ralrimex app = (Ralrimex) RuntimeEnvironment.getApplication();
        assertEquals(app, Ralrimex.getInstance());
        // Both endpoints are the build's base URL with a fixed suffix: "/api/" for requests and
        // "/avatar/get/" for avatars.
        assertEquals(BuildConfig.BASE_URL + "/api/", SessionManager.getInstance().getEndPoint());
        assertEquals(BuildConfig.BASE_URL + "/avatar/get/", SessionManager.getInstance().getAvatarEndpoint());
        assertTrue(SessionManager.getInstance().SESSION_LOADED);
        assertFalse("no GA config in this build", NXOGoogleAnalyticsHelper.hasGAConfig());

        // A worker without a plain constructor: only the injected factory can build it.
        ListenableWorker worker = TestWorkerBuilder.from(app, SubmitWorkflowWorker.class, Executors.newSingleThreadExecutor())
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .build();
        // Building succeeds only through the app's factory, so this check proves the factory was
        // wired into the `WorkManager` configuration.
        assertTrue(worker instanceof SubmitWorkflowWorker);
    }

    @Test
    public void appliesTheSavedLanguageOnAConfigurationChange() {
        Ralrimex app = (Ralrimex) RuntimeEnvironment.getApplication();
        // The language is saved first. The configuration change must then apply it both to the JVM
        // default locale and to the app's resources, as the two asserts check.
        SessionManager.getInstance().setLanguage("fr", "{}");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
