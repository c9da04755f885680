package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A comment on a workflow item as the backend keeps it: text, or an attached file. */
@Entity(tableName = "comment")
public class CommentEntity {
    @PrimaryKey
    public long idComment;
    public int idTicket;
    public int idTicketWorkflowItem;
    public String comment;
    /** The attached file's name on the backend, null for a text comment. */
    public String commentFile;
    public double latitude;
    public double longitude;
}
