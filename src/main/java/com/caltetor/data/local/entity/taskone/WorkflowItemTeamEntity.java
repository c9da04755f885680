package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A team assigned to a workflow item. */
@Entity(tableName = "workflow_item_team")
public class WorkflowItemTeamEntity {
    @PrimaryKey
    public int idWorkflowItemTeam;
    public int idTicketWorkflowItem;
    public String teamName;
}
