/*
 * Robolectric tests of the main screen as a protected activity. It binds a realtime service while
 * started and unbinds it on stop, passes geotrack messages from the backend feed into the session,
 * shows a dialog for form-sync error broadcasts, and turns in-app notifications into a snackbar
 * whose action reopens the main screen. setUp starts a local test backend and points the session
 * singleton at it, with a saved login and realtime switched on. It then registers the created
 * service's binder with the shadow application, so the activity's bindService connects to that
 * instance. tearDown destroys the service and stops the backend.
 */
package com.caltetor.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caltetor.core.services.IMSRealtimeService;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.session.User;
import com.google.gson.JsonObject;
import com.ralrimex.gtacv3.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class BaseProtectedActivityTest {
    private StandInBackend backend;
    private ServiceController<IMSRealtimeService> service;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start();
        SessionManager session = SessionManager.getInstance();
        session.setEndPoint(backend.apiUrl());
        // The login and the realtime flag are stored before any activity is built, so the activity
        // already sees a logged-in user with realtime on when it starts.
        session.saveLogin(new User("u-7", "Una Tester"), 7);
        session.setRealtimeEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, IMSRealtimeService.class);
        service = Robolectric.buildService(IMSRealtimeService.class, bind).create();
        // Robolectric does not start a real service on bindService; mapping the component name to
        // the binder from onBind lets the activity's connection receive this created instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMSRealtimeService.class),
                service.get().onBind(bind));
    }

    @After
    public void tearDown() {
        service.destroy();
        backend.stop();
    }

    @Test
    public void bindsTheRealtimeServiceWhileStartedAndHandsOnItsGeotracks() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper delivers the queued connection callback, which the bound flag and
        // service field checked next depend on.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertTrue(activity.isIMSRealtimeServiceBound);
        assertNotNull(activity.imsRealtimeService);

        // The message is published only after awaitFeedClient reports a client within 5000 ms, so
        // it is not sent before the service is listening.
        assertTrue(backend.awaitFeedClient(5000));
        JsonObject geotrack = new JsonObject();
        geotrack.addProperty("ptid", "u-9");
        geotrack.addProperty("latitude", 51.5);
        backend.publish("geotrack", geotrack);
        // The message reaches the session on another path than this thread, so the loop polls at
        // most 500 rounds of 10 ms (about 5 s) and idles the main looper each round so that work
        // posted to it runs.
        for (int i = 0; i < 500 && SessionManager.getInstance().getGeotrack("u-9") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(51.5, SessionManager.getInstance().getGeotrack("u-9").getDouble("latitude"), 0);

        // Pausing and then stopping must unbind; the shadow application records each unbound
        // connection, and a count of exactly one shows the single binding the activity held was
        // released.
        controller.pause().stop();
        assertFalse(activity.isIMSRealtimeServiceBound);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void showsAFormSyncErrorOnlyWhenItHasAMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action and extra are written as literal strings, so the test also fixes the exact
        // names the activity registers for.
        String action = "com.ralrimex.gtacv3.ui.main.MainActivity.FORM_SYNC_ERROR";
        String extra = "com.ralrimex.gtacv3.ui.main.MainActivity.INTENT_EXTRA_FORM_SYNC_ERROR";
        // A broadcast with an empty message must open no dialog; this is checked before the
        // non-empty broadcast, so any dialog found later comes from the second one.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action).putExtra(extra, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action).putExtra(extra, "Form 12 failed"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog text is the broadcast message, a newline, and then a fixed hint line.
        assertEquals("Form 12 failed\nPlease check form drafts", message.getText().toString());
    }

    @Test
    public void anInAppNotificationsViewOpensTheMainScreenWithItsExtras() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("title", "Ticket 101");
        extras.putString("message", "A team was added");
        extras.putString("category", "ticket");
        // Called directly with an empty intent; the snackbar text is the bundle's title and
        // message joined by a newline.
        activity.onInAppNotification(new Intent(), extras);
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Ticket 101\nA team was added", text.getText().toString());
        // Clicking the snackbar action starts MainActivity with the bundle's extras, and
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity instead of
        // stacking a new one on top.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ticket", opened.getStringExtra("category"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
