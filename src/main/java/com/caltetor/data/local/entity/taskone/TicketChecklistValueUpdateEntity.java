package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The answer to one checklist entry of a workflow item, kept until the checklist is sent. */
@Entity(tableName = "ticket_checklist_value_update")
public class TicketChecklistValueUpdateEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long idTicketWorkflowItem;
    public String checklistItem;
    public String checklistValue;
}
