/*
 * Serves as a base for screens that extend BaseActivity and need realtime, push and online-status
 * events. onCreate attaches three lifecycle observers, each given this activity for both
 * constructor arguments. The activity implements the matching listener interfaces, whose callbacks
 * are no-op defaults for subclasses to override, except onGeotrack, which forwards to
 * SessionManager. While started, the activity binds IMSRealtimeService through a single
 * ServiceConnection and unbinds on stop; while resumed, it listens for local form-sync-error
 * broadcasts and shows each one in a dialog. In-app notifications appear as a Snackbar whose
 * action opens the main activity with the notification extras.
 */
package com.caltetor.core.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.caltetor.core.R;
import com.caltetor.core.lifecycle.PushNotificationListener;
import com.caltetor.core.lifecycle.PushNotificationObserver;
import com.caltetor.core.lifecycle.RealtimeListener;
import com.caltetor.core.lifecycle.RealtimeObserver;
import com.caltetor.core.lifecycle.UserOnlineStatusListener;
import com.caltetor.core.lifecycle.UserOnlineStatusObserver;
import com.caltetor.core.services.IMSRealtimeService;
import com.caltetor.core.ui.common.DialogueUtils;
import com.caltetor.data.remote.services.taskone.DroneService;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.translation.TranslationUtils;

import javax.inject.Inject;

import org.json.JSONObject;

public abstract class BaseProtectedActivity<DB extends ViewDataBinding>
        extends BaseActivity<DB>
        implements PushNotificationListener, RealtimeListener, UserOnlineStatusListener {


    /**
     * Set only in onServiceConnected and cleared only in onServiceDisconnected, so it stays null
     * from bindService until the system delivers the connection asynchronously.
     */
    public IMSRealtimeService imsRealtimeService;
    /**
     * Takes the return value of bindService, so it can be true before onServiceConnected has run.
     * unbindRealtimeService reads it to avoid unbinding a connection that was never bound, which
     * Android rejects with IllegalArgumentException.
     */
    public boolean isIMSRealtimeServiceBound = false;
    public boolean isIMSCMRealtimeServiceBound = false;

    private Location mLocation;

    @Inject
    DroneService droneService;


    /**
     * Registered only between onResume and onPause, so only the resumed screen shows the
     * sync-error dialog. The dialog's callback is empty, so dismissing it triggers nothing
     * further.
     */
    private BroadcastReceiver formErrorBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("LogTag: BaseActivity", "onReceive: formErrorBroadcastReceiver");
            // The action is checked again, ignoring case, even though the IntentFilter in onResume
            // already matches it exactly.
            if (intent != null && "com.ralrimex.gtacv3.ui.main.MainActivity.FORM_SYNC_ERROR".equalsIgnoreCase(intent.getAction())) {
                String message = intent.getStringExtra("com.ralrimex.gtacv3.ui.main.MainActivity.INTENT_EXTRA_FORM_SYNC_ERROR");
                // TextUtils.isEmpty is true for both null and "", so a broadcast without the
                // message extra shows no dialog.
                if (!TextUtils.isEmpty(message)) {
                    DialogueUtils.showAlertDialogue(getActivityContext(), context.getString(R.string.error), message + "\n" + TranslationUtils.translate("Please check form drafts"), () -> {

                    });
                }
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the observers in onCreate ties them to this activity's whole lifecycle, and each
        // receives this activity, which implements the listener interface it serves.
        getLifecycle().addObserver(new PushNotificationObserver(this, this));
        getLifecycle().addObserver(new RealtimeObserver(this, this));
        getLifecycle().addObserver(new UserOnlineStatusObserver(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Whether the realtime service is bound while the activity is started.
     * Subclasses override this to return false when no realtime connection is needed.
     */
    protected boolean realtimeConnectionNeeded() {
        return true;
    }


    /**
     * onStart uses this form, so a normal start never asks the service to force a reconnect.
     */
    protected void bindRealtimeService() {
        bindRealtimeService(false);
    }


    /**
     * Binds only when realtime is enabled, the session is loaded and the customer id is positive.
     * Otherwise it returns without binding and leaves isIMSRealtimeServiceBound at its previous
     * value. forceReconnect travels as the INTENT_KEY_FORCE_RECONNECT extra of the bind intent.
     */
    protected void bindRealtimeService(boolean forceReconnect) {
        if (!SessionManager.getInstance().isRealtimeEnabled()) {
            return;
        }

        if (SessionManager.getInstance().getIdCustomer() > 0
                && SessionManager.getInstance().SESSION_LOADED) {
            Intent intent = new Intent(this, IMSRealtimeService.class);
            intent.putExtra("INTENT_KEY_FORCE_RECONNECT", forceReconnect);
            // BIND_AUTO_CREATE starts the service if it is not already running. A false return
            // leaves the flag false, so onStop will not try to unbind.
            isIMSRealtimeServiceBound = bindService(intent, imsRealtimeServiceConnection, Context.BIND_AUTO_CREATE);
        }


    }

    /**
     * Created when the field is initialized, so it is non-null before onStart first binds. The
     * same instance is passed to bindService and unbindService, which is how the system pairs the
     * two calls.
     */
    private ServiceConnection imsRealtimeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Cast the IBinder and get the IMSRealtimeService instance

            IMSRealtimeService.RealtimeBinder binder = (IMSRealtimeService.RealtimeBinder) service;
            imsRealtimeService = binder.getService();
            isIMSRealtimeServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Android calls this when the service is lost unexpectedly, not after unbindService.
            // The binding stays registered and reconnects when the service restarts, so only the
            // service is cleared here.
            imsRealtimeService = null;

        }
    };

    /**
     * Resetting the flag after unbinding makes a second call a no-op, since the guard then fails.
     */
    protected void unbindRealtimeService() {
        if (imsRealtimeServiceConnection != null && isIMSRealtimeServiceBound) {
            unbindService(imsRealtimeServiceConnection);
            isIMSRealtimeServiceBound = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop checks the same hook, so a subclass whose answer never changes gets exactly one
        // unbind for each bind.
        if (realtimeConnectionNeeded()) {
            bindRealtimeService();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (realtimeConnectionNeeded()) {
            unbindRealtimeService();
        }

    }

    /**
     * Returns whatever setLocation last stored, or null if it has never been called.
     */
    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener callbacks from here on are empty defaults, so an event does nothing unless a
     * subclass overrides the method for it.
     */
    @Override
    public void onUserOnline(String PTID) {

    }

    @Override
    public void onUserOffline(String PTID) {

    }


    @Override
    public void onNewTicket(JSONObject jsonData) {

    }

    @Override
    public void onNewTicket(Intent extras) {

    }

    @Override
    public void onNewTicketAsbuilt(JSONObject jsonData) {

    }

    @Override
    public void onNewTicketAsbuiltCoord(JSONObject jsonData) {

    }

    @Override
    public void onNewTicketLocation(JSONObject jsonData) {

    }

    @Override
    public void onTicketTeamAdded(JSONObject jsonData) {

    }

    @Override
    public void onTicketTeamRemoved(JSONObject jsonData) {

    }

    @Override
    public void onWorkflowTeamAdded(Intent i) {

    }

    @Override
    public void onWorkflowTeamRemoved(Intent i) {

    }

    @Override
    public void onTicketTeam(Intent i) {

    }

    @Override
    public void onTicketDepartment(JSONObject jsonData) {

    }

    @Override
    public void onTicketDepartmentAdded(Intent i) {

    }

    @Override
    public void onTicketAsbuiltDeleted(JSONObject jsonData) {

    }

    @Override
    public void onTicketAsbuiltCoordDeleted(JSONObject jsonData) {

    }

    @Override
    public void onTicketEvent(Intent i) {

    }

    @Override
    public void onTicketDetail(JSONObject jsonData) {

    }

    @Override
    public void onDeleteTicketLocation(JSONObject jsonData) {

    }

    @Override
    public void onTicketWorkflowDepartment(JSONObject jsonData) {

    }

    @Override
    public void onTicketWorkflowAssign(JSONObject jsonData) {

    }

    @Override
    public void onNewIncident(JSONObject jsonData) {

    }

    @Override
    public void onNewQuestionnaireSubmission(JSONObject jsonData) {

    }

    @Override
    public void onShoutboxComment(JSONObject jsonData) {

    }

    @Override
    public void onShoutboxTyping(JSONObject jsonData) {

    }

    @Override
    public void onWorkflowCommentAdded(JSONObject jsonData) {

    }

    @Override
    public void onWorkflowCommentAdded(Intent intent) {

    }

    @Override
    public void onWorkflowItemUpdated(JSONObject intent) {

    }


    @Override
    public void onWorkflowItemUpdated(Intent i) {

    }

    @Override
    public void onTicketWorkflowEnable(JSONObject jsonData) {

    }

    @Override
    public void onTicketWorkflowTeamAdded(JSONObject jsonData) {

    }

    @Override
    public void onTicketWorkflowTeamRemoved(JSONObject jsonData) {

    }

    @Override
    public void onMethaneSave(JSONObject jsonData) {

    }

    @Override
    public void onMethaneRemove(JSONObject jsonData) {

    }

    /**
     * This is the only realtime callback with base behaviour: it logs at error level and hands the
     * payload to SessionManager. An override that does not call super.onGeotrack drops that
     * update.
     */
    @Override
    public void onGeotrack(JSONObject jsonData) {
        Log.e(getClassTag(), "-- base--onGeotrack: ");
        SessionManager.getInstance().addOrUpdateGeotrack(jsonData);
    }

    @Override
    public void onGeotrackUser(JSONObject jsonData) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active exactly while
        // the activity is resumed. LocalBroadcastManager delivers only broadcasts sent within this
        // app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(formErrorBroadcastReceiver,
                new IntentFilter("com.ralrimex.gtacv3.ui.main.MainActivity.FORM_SYNC_ERROR"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(formErrorBroadcastReceiver);
    }

    @Override
    public void onInAppNotification(Intent intent, Bundle extras) {

        String category = extras.getString("category");
        String subCategory = extras.getString("subcategory");
        String action = extras.getString("action");

        String title = extras.getString("title");
        String message = extras.getString("message");

        // The duration is a custom 8000 ms rather than a Snackbar length constant. The bar is
        // anchored to the root view of the binding held by BaseActivity.
        Snackbar snackbar =
                Snackbar.make(this.dataBinding.getRoot(), title + "\n" + message, 8000)
                        .setAction(R.string.action_view, v -> {
                            try {
                                // The main activity class is looked up by name only when the
                                // action is tapped. If that lookup or the start fails, the
                                // exception is caught and printed, and no screen opens.
                                Class<?> cls = Class.forName("com.ralrimex.gtacv3.ui.main.MainActivity");
                                Intent mainIntent = new Intent(this, cls);
                                // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in
                                // the task: activities above it are finished, and it receives the
                                // intent through onNewIntent instead of being recreated.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Copying every notification extra gives the main activity the
                                // same keys read above, such as category, subcategory and action.
                                mainIntent.putExtras(extras);
                                startActivity(mainIntent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
        snackbar.show();

    }

    @Override
    public void onInAppMessage(Intent intent, String message) {
        // The intent argument is ignored; only the message text reaches showMessage from
        // BaseActivity.
        showMessage(message);
    }

}
