/*
 * Builds the intent for a project-creation screen that shows the ticket, the workflow item and the
 * coordinates.
 */
package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** A new project at a workflow item's ticket location, at its coordinates where they are known. */
public class CreateProjectActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, int idTicket, int idTicketWorkflowItem, String latitude, String longitude) {
        // Only latitude is tested for null. When it is set, the third line reads "14.5, 121.0" for
        // latitude 14.5 and longitude 121.0; when it is null, the line is the translated "No
        // coordinates".
        return intent(context, CreateProjectActivity.class, TranslationUtils.translate("Create Project"),
                TranslationUtils.translate("Ticket") + " #" + idTicket,
                TranslationUtils.translate("Workflow item") + " #" + idTicketWorkflowItem,
                latitude == null ? TranslationUtils.translate("No coordinates") : latitude + ", " + longitude);
    }
}
