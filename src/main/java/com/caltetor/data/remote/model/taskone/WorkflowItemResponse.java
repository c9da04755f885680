package com.caltetor.data.remote.model.taskone;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;

/** The backend's answer with one workflow item as it now stands. */
public class WorkflowItemResponse {
    private WorkflowItemEntity workflowItem;

    public WorkflowItemEntity getWorkflowItem() {
        return workflowItem;
    }
}
