package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A workflow item status: its code, its name and the colour it is shown in. */
@Entity(tableName = "workflow_status")
public class WorkflowStatusEntity {
    @PrimaryKey
    public int statusValue;
    public String statusName;
    /** A colour such as "#4CAF50". */
    public String statusColor;
}
