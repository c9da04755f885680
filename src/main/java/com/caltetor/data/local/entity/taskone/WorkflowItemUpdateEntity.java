package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A change to a workflow item made here and not yet accepted by the backend: the whole item as it
 * should be afterwards, which is shown in place of the item until the change is sent.
 */
@Entity(tableName = "workflow_item_update")
public class WorkflowItemUpdateEntity extends WorkflowItemEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public WorkflowItemUpdateEntity() {
    }

    @Ignore
    public WorkflowItemUpdateEntity(WorkflowItemEntity item) {
        super(item);
    }
}
