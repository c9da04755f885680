/*
 * Parses the realtime broadcast's data extra into a JSONObject, then picks the RealtimeListener
 * method by the event name. Parsing comes before dispatch, so any event whose data can't be parsed
 * is logged and reaches no method.
 */
package com.caltetor.core.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caltetor.core.services.IMSRealtimeService;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands each event that IMSRealtimeService re-broadcasts to the listener while its owner is started. */
public class RealtimeObserver extends LocalBroadcastObserver {
    private final RealtimeListener listener;

    public RealtimeObserver(Context context, RealtimeListener listener) {
        super(context, IMSRealtimeService.ACTION_REALTIME_EVENT);
        this.listener = listener;
    }

    @Override
    void onReceive(Intent intent) {
        // Parsed once here, so every case below receives the same object.
        JSONObject data;
        try {
            // A missing data extra throws NullPointerException and a malformed one throws
            // JSONException. Both are caught, and the event name is logged.
            data = new JSONObject(intent.getStringExtra(IMSRealtimeService.EXTRA_DATA));
        } catch (JSONException | NullPointerException e) {
            Log.e("RealtimeObserver", "event without JSON data: " + intent.getStringExtra(IMSRealtimeService.EXTRA_EVENT));
            return;
        }
        // String.valueOf turns a missing event name into "null", which falls to default instead of
        // throwing in the switch.
        switch (String.valueOf(intent.getStringExtra(IMSRealtimeService.EXTRA_EVENT))) {
            case "new_ticket": listener.onNewTicket(data); break;
            case "new_ticket_asbuilt": listener.onNewTicketAsbuilt(data); break;
            case "new_ticket_asbuilt_coord": listener.onNewTicketAsbuiltCoord(data); break;
            case "new_ticket_location": listener.onNewTicketLocation(data); break;
            case "ticket_team_added": listener.onTicketTeamAdded(data); break;
            case "ticket_team_removed": listener.onTicketTeamRemoved(data); break;
            case "ticket_department": listener.onTicketDepartment(data); break;
            case "ticket_asbuilt_deleted": listener.onTicketAsbuiltDeleted(data); break;
            case "ticket_asbuilt_coord_deleted": listener.onTicketAsbuiltCoordDeleted(data); break;
            case "ticket_detail": listener.onTicketDetail(data); break;
            case "delete_ticket_location": listener.onDeleteTicketLocation(data); break;
            case "ticket_workflow_department": listener.onTicketWorkflowDepartment(data); break;
            case "ticket_workflow_assign": listener.onTicketWorkflowAssign(data); break;
            case "new_incident": listener.onNewIncident(data); break;
            case "new_questionnaire_submission": listener.onNewQuestionnaireSubmission(data); break;
            case "shoutbox_comment": listener.onShoutboxComment(data); break;
            case "shoutbox_typing": listener.onShoutboxTyping(data); break;
            case "workflow_comment_added": listener.onWorkflowCommentAdded(data); break;
            case "workflow_item_updated": listener.onWorkflowItemUpdated(data); break;
            case "ticket_workflow_enable": listener.onTicketWorkflowEnable(data); break;
            case "ticket_workflow_team_added": listener.onTicketWorkflowTeamAdded(data); break;
            case "ticket_workflow_team_removed": listener.onTicketWorkflowTeamRemoved(data); break;
            case "methane_save": listener.onMethaneSave(data); break;
            case "methane_remove": listener.onMethaneRemove(data); break;
            case "geotrack": listener.onGeotrack(data); break;
            case "geotrack_user": listener.onGeotrackUser(data); break;
            // user_online, user_offline and unknown names land here. UserOnlineStatusObserver
            // listens on the same action and handles the first two.
            default: break;
        }
    }
}
