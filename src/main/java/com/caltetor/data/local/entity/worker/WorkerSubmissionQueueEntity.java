package com.caltetor.data.local.entity.worker;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A queued submission of a workflow item, kept under the id of the work that sends it. */
@Entity(tableName = "worker_submission_queue")
public class WorkerSubmissionQueueEntity {
    @PrimaryKey
    @NonNull
    public String uuid;
    public int idTicketWorkflowItem;
    public int submitType;
    public boolean failed;

    public WorkerSubmissionQueueEntity(@NonNull String uuid, int idTicketWorkflowItem, int submitType, boolean failed) {
        this.uuid = uuid;
        this.idTicketWorkflowItem = idTicketWorkflowItem;
        this.submitType = submitType;
        this.failed = failed;
    }
}
