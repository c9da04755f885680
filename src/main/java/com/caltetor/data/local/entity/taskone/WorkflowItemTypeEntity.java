package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A kind of workflow item; its element says how the item is closed. */
@Entity(tableName = "workflow_item_type")
public class WorkflowItemTypeEntity {
    @PrimaryKey
    public int idWorkflowItemType;
    public String workflowItemTypeName;
    public String workflowItemTypeElement;
}
