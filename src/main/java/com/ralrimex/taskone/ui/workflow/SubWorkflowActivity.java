/*
 * Builds the intent for the sub-workflow screen under a workflow item.
 */
package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The sub-workflow under a workflow item of a ticket. */
public class SubWorkflowActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, String title, int idTicket, WorkflowItemEntity item, int listType) {
        // Adds a fourth line after describe's three: for ticket 7, the translated "Sub workflow of
        // ticket" followed by " #7".
        return intent(context, SubWorkflowActivity.class, title, describe(item,
                TranslationUtils.translate("Sub workflow of ticket") + " #" + idTicket));
    }
}
