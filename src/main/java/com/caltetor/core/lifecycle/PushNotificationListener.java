package com.caltetor.core.lifecycle;

import android.content.Intent;
import android.os.Bundle;

/** Hears push notifications, each an intent whose extras are the notification's fields as text. */
public interface PushNotificationListener {
    void onNewTicket(Intent extras);

    void onWorkflowTeamAdded(Intent i);

    void onWorkflowTeamRemoved(Intent i);

    void onTicketTeam(Intent i);

    void onTicketDepartmentAdded(Intent i);

    void onTicketEvent(Intent i);

    void onWorkflowCommentAdded(Intent intent);

    void onWorkflowItemUpdated(Intent i);

    void onInAppNotification(Intent intent, Bundle extras);

    void onInAppMessage(Intent intent, String message);
}
