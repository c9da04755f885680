/*
 * Builds the intent for a workflow item's analysis result screen.
 */
package com.ralrimex.taskone.ui.workflow.analysis;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The analysis result that a workflow item's status value holds. */
public class AnalysisResultActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        // The item's status value becomes the fourth line, after describe's ticket id, item id and
        // item name.
        return intent(context, AnalysisResultActivity.class, TranslationUtils.translate("Analysis Result"),
                describe(item, item.ticketWorkflowItemStatusValue));
    }
}
