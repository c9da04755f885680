package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** A file attached here to a workflow item and not yet sent: a photo or video, or a recording. */
@Entity(tableName = "comment_update")
public class CommentUpdateEntity {
    public static final int TYPE_ATTACHMENT = 0;
    public static final int TYPE_AUDIO = 1;

    @PrimaryKey(autoGenerate = true)
    public long id;
    public long idTicket;
    public long idTicketWorkflowItem;
    public double latitude;
    public double longitude;
    public int type;
    public String path;
    /** The id of the work that sends this file. */
    public String associatedWorkflowUUID;

    public CommentUpdateEntity() {
    }

    @Ignore
    public CommentUpdateEntity(long idTicket, long idTicketWorkflowItem, double latitude, double longitude,
                               int type, String path) {
        this.idTicket = idTicket;
        this.idTicketWorkflowItem = idTicketWorkflowItem;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.path = path;
    }
}
