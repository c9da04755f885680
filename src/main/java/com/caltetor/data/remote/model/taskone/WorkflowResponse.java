package com.caltetor.data.remote.model.taskone;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity;
import com.caltetor.data.local.entity.taskone.WorkflowStatusEntity;
import com.caltetor.data.local.entity.taskone.WorkflowValueItem;

import java.util.List;

/** A ticket's workflow items, with the item types, select values and statuses they use. */
public class WorkflowResponse {
    public List<WorkflowItemEntity> workflowItems;
    public List<WorkflowItemTypeEntity> workflowItemTypes;
    public List<WorkflowValueItem> workflowValueItems;
    public List<WorkflowStatusEntity> statuses;
}
