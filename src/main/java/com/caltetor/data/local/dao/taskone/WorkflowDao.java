/*
 * Stores a ticket's workflow items, the lookup data they refer to (statuses, item types and value
 * items), and the changes made here that wait to be sent: item updates and checklist answers.
 * Items are read one at a time by id or as the children of one parent item in itemOrder. Pending
 * updates are saved, listed by ticket in insertion order and deleted one at a time by id.
 * Checklist answers are listed and deleted all together for each workflow item. Every insert
 * replaces a row with the same primary key.
 */
package com.caltetor.data.local.dao.taskone;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetor.data.local.entity.taskone.TicketChecklistValueUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowStatusEntity;
import com.caltetor.data.local.entity.taskone.WorkflowValueItem;

import java.util.List;

@Dao
public interface WorkflowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveWorkflowItem(WorkflowItemEntity item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveWorkflowItems(List<WorkflowItemEntity> items);

    @Query("SELECT * FROM workflow_item WHERE idTicketWorkflowItem = :idTicketWorkflowItem")
    WorkflowItemEntity getWorkflowItem(int idTicketWorkflowItem);

    /**
     * Filters on both ticket and parent, so a sub-workflow's items come back only when the
     * parent's id is passed; items with equal itemOrder come back in no set order.
     */
    @Query("SELECT * FROM workflow_item WHERE idTicket = :idTicket AND idTicketWorkflowItemParent = :idParent ORDER BY itemOrder")
    List<WorkflowItemEntity> getWorkflowItems(int idTicket, int idParent);

    /**
     * Returns the row id of the saved update, the id that getWorkflowItemUpdate and
     * deleteWorkFlowItemUpdate take.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveWorkflowItemUpdate(WorkflowItemUpdateEntity update);

    @Query("SELECT * FROM workflow_item_update WHERE id = :id")
    WorkflowItemUpdateEntity getWorkflowItemUpdate(long id);

    /** A ticket's pending updates, oldest first. */
    @Query("SELECT * FROM workflow_item_update WHERE idTicket = :idTicket ORDER BY id")
    List<WorkflowItemUpdateEntity> getWorkflowItemUpdates(int idTicket);

    @Query("DELETE FROM workflow_item_update WHERE id = :id")
    void deleteWorkFlowItemUpdate(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveTicketChecklistValueUpdate(TicketChecklistValueUpdateEntity update);

    @Query("SELECT * FROM ticket_checklist_value_update WHERE idTicketWorkflowItem = :idTicketWorkflowItem")
    List<TicketChecklistValueUpdateEntity> getTicketChecklistValueUpdates(long idTicketWorkflowItem);

    /**
     * Removes all of the item's answers at once, not a single entry.
     */
    @Query("DELETE FROM ticket_checklist_value_update WHERE idTicketWorkflowItem = :idTicketWorkflowItem")
    void deleteTicketChecklistValueUpdate(long idTicketWorkflowItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveStatuses(List<WorkflowStatusEntity> statuses);

    /**
     * Returns null when no status has that value, and a single one of them when several share it.
     */
    @Query("SELECT * FROM workflow_status WHERE statusValue = :statusValue")
    WorkflowStatusEntity getStatusByStatusValue(int statusValue);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveWorkflowItemTypes(List<WorkflowItemTypeEntity> types);

    @Query("SELECT * FROM workflow_item_type WHERE idWorkflowItemType = :idWorkflowItemType")
    WorkflowItemTypeEntity getWorkflowItemType(int idWorkflowItemType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveWorkflowItemValues(List<WorkflowValueItem> values);

    @Query("SELECT * FROM workflow_value_item WHERE idWorkflowItem = :idWorkflowItem")
    List<WorkflowValueItem> getWorkflowItemValues(int idWorkflowItem);
}
