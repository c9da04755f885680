/*
 * Turns the local push broadcast into PushNotificationListener calls. The "type" extra picks the
 * method, and the whole intent is passed on.
 */
package com.caltetor.core.lifecycle;

import android.content.Context;
import android.content.Intent;

/**
 * Hands each push notification to the listener while its owner is started. The app's push
 * messaging service broadcasts each one locally under ACTION_PUSH_NOTIFICATION, its kind under
 * "type" and its fields as text extras.
 */
public class PushNotificationObserver extends LocalBroadcastObserver {
    /**
     * This must match the action the push messaging service broadcasts under, or nothing is
     * received.
     */
    public static final String ACTION_PUSH_NOTIFICATION = "com.caltetor.core.lifecycle.PUSH_NOTIFICATION";
    public static final String EXTRA_TYPE = "type";

    private final PushNotificationListener listener;

    public PushNotificationObserver(Context context, PushNotificationListener listener) {
        super(context, ACTION_PUSH_NOTIFICATION);
        this.listener = listener;
    }

    @Override
    void onReceive(Intent intent) {
        // A switch on a null String throws. String.valueOf turns a missing type into "null", which
        // matches no case, so the intent is ignored.
        switch (String.valueOf(intent.getStringExtra(EXTRA_TYPE))) {
            case "new_ticket": listener.onNewTicket(intent); break;
            case "workflow_team_added": listener.onWorkflowTeamAdded(intent); break;
            case "workflow_team_removed": listener.onWorkflowTeamRemoved(intent); break;
            case "ticket_team": listener.onTicketTeam(intent); break;
            case "ticket_department_added": listener.onTicketDepartmentAdded(intent); break;
            case "ticket_event": listener.onTicketEvent(intent); break;
            case "workflow_comment_added": listener.onWorkflowCommentAdded(intent); break;
            case "workflow_item_updated": listener.onWorkflowItemUpdated(intent); break;
            // Passes every extra as a Bundle, including "type" itself.
            case "in_app_notification": listener.onInAppNotification(intent, intent.getExtras()); break;
            // Passes null as the message when the intent has no "message" extra.
            case "in_app_message": listener.onInAppMessage(intent, intent.getStringExtra("message")); break;
            // Unknown types are dropped without a log.
            default: break;
        }
    }
}
