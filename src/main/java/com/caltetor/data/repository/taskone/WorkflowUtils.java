package com.caltetor.data.repository.taskone;

import android.text.TextUtils;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;

/** Rules over workflow items shared by the screens. */
public class WorkflowUtils {
    /**
     * Whether the user may act on the item now: the backend gave access to it and it waits for
     * no other open item.
     */
    public static boolean shouldDisplayWorkflow(WorkflowItemEntity item) {
        return item.hasAccess && TextUtils.isEmpty(item.dependentItemName);
    }
}
