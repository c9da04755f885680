/*
 * Builds the intent for a workflow item's upload completion screen: the title is the translated
 * "Upload Completion", above the lines from describe.
 */
package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The completion of a workflow item's flight file uploads. */
public class UploadCompletionActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return intent(context, UploadCompletionActivity.class, TranslationUtils.translate("Upload Completion"), describe(item));
    }
}
