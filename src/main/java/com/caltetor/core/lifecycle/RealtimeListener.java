/*
 * Callbacks for realtime feed events, each named after its event in camel case. For example,
 * RealtimeObserver calls onNewTicketAsbuiltCoord for "new_ticket_asbuilt_coord". They run on the
 * main thread, and user_online and user_offline are not here.
 */
package com.caltetor.core.lifecycle;

import org.json.JSONObject;

/** Hears the events of the backend's realtime feed, each with its JSON data. */
public interface RealtimeListener {
    /**
     * jsonData is the event's "data" object. It is an empty object, never null, when the feed sent
     * no object.
     */
    void onNewTicket(JSONObject jsonData);

    void onNewTicketAsbuilt(JSONObject jsonData);

    void onNewTicketAsbuiltCoord(JSONObject jsonData);

    void onNewTicketLocation(JSONObject jsonData);

    void onTicketTeamAdded(JSONObject jsonData);

    void onTicketTeamRemoved(JSONObject jsonData);

    void onTicketDepartment(JSONObject jsonData);

    void onTicketAsbuiltDeleted(JSONObject jsonData);

    void onTicketAsbuiltCoordDeleted(JSONObject jsonData);

    void onTicketDetail(JSONObject jsonData);

    void onDeleteTicketLocation(JSONObject jsonData);

    void onTicketWorkflowDepartment(JSONObject jsonData);

    void onTicketWorkflowAssign(JSONObject jsonData);

    void onNewIncident(JSONObject jsonData);

    void onNewQuestionnaireSubmission(JSONObject jsonData);

    void onShoutboxComment(JSONObject jsonData);

    void onShoutboxTyping(JSONObject jsonData);

    void onWorkflowCommentAdded(JSONObject jsonData);

    void onWorkflowItemUpdated(JSONObject jsonData);

    void onTicketWorkflowEnable(JSONObject jsonData);

    void onTicketWorkflowTeamAdded(JSONObject jsonData);

    void onTicketWorkflowTeamRemoved(JSONObject jsonData);

    void onMethaneSave(JSONObject jsonData);

    void onMethaneRemove(JSONObject jsonData);

    /**
     * "geotrack" and "geotrack_user" are separate events, and each reaches only its own method.
     */
    void onGeotrack(JSONObject jsonData);

    void onGeotrackUser(JSONObject jsonData);
}
