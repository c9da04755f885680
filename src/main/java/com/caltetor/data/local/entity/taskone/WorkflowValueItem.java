package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One value that a select-value workflow item may be closed with. */
@Entity(tableName = "workflow_value_item")
public class WorkflowValueItem {
    @PrimaryKey
    public int idWorkflowItemListValue;
    public int idWorkflowItem;
    public String workflowItemListValue;
}
