/*
 * Builds the intent for a workflow item's comments screen: the title is the translated "Comments",
 * with the ticket id, item id and item name that describe gives.
 */
package com.ralrimex.taskone.ui.chat;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The comments of a workflow item. */
public class ChatActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return intent(context, ChatActivity.class, TranslationUtils.translate("Comments"), describe(item));
    }
}
