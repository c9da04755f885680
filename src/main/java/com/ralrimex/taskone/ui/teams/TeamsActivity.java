/*
 * Builds the intent for a workflow item's teams screen: the title is the translated "Teams", above
 * the lines from describe.
 */
package com.ralrimex.taskone.ui.teams;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The teams of a workflow item. */
public class TeamsActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return intent(context, TeamsActivity.class, TranslationUtils.translate("Teams"), describe(item));
    }
}
