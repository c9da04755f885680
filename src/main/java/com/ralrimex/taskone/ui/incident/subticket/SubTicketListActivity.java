/*
 * Builds the intent for a workflow item's sub-ticket list under a title the caller chooses.
 */
package com.ralrimex.taskone.ui.incident.subticket;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The sub tickets of a workflow item. */
public class SubTicketListActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, String title, int idTicketWorkflowItem) {
        // Only one line is shown: for id 42 it is the translated "Workflow item" followed by "
        // #42".
        return intent(context, SubTicketListActivity.class, title,
                TranslationUtils.translate("Workflow item") + " #" + idTicketWorkflowItem);
    }
}
