/*
 * Builds the intent for a workflow item's departments screen: the title is the translated
 * "Departments", with the three lines of describe for the ticket id, item id and item name.
 */
package com.ralrimex.taskone.ui.departments;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The departments of a workflow item. */
public class DepartmentsActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return intent(context, DepartmentsActivity.class, TranslationUtils.translate("Departments"), describe(item));
    }
}
