/*
 * Keeps a workflow item's comments from the backend apart from the files attached here and not yet
 * sent. Pending files are saved, read back by id or by item in insertion order, and deleted one at
 * a time.
 */
package com.caltetor.data.local.dao.taskone;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetor.data.local.entity.taskone.CommentEntity;
import com.caltetor.data.local.entity.taskone.CommentUpdateEntity;

import java.util.List;

@Dao
public interface CommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveComment(CommentEntity comment);

    /**
     * Returns an empty list when the item has no comments.
     */
    @Query("SELECT * FROM comment WHERE idTicketWorkflowItem = :idTicketWorkflowItem ORDER BY idComment")
    List<CommentEntity> getWorkflowCommentsRaw(long idTicketWorkflowItem);

    /** Saves a new or changed pending file and returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveUpdate(CommentUpdateEntity update);

    @Query("SELECT * FROM comment_update WHERE id = :id")
    CommentUpdateEntity getUpdate(long id);

    @Query("DELETE FROM comment_update WHERE id = :id")
    void deleteUpdate(long id);

    @Query("SELECT * FROM comment_update WHERE idTicketWorkflowItem = :idTicketWorkflowItem ORDER BY id")
    List<CommentUpdateEntity> getWorkflowCommentUpdates(long idTicketWorkflowItem);

    /**
     * Only the ids, in the same order that getWorkflowCommentUpdates returns its rows.
     */
    @Query("SELECT id FROM comment_update WHERE idTicketWorkflowItem = :idTicketWorkflowItem ORDER BY id")
    List<Integer> getWorkflowCommentUpdateRows(long idTicketWorkflowItem);
}
