/*
 * Saves, looks up and deletes queued submissions by their uuid string; a lookup returns null when
 * no row has that uuid.
 */
package com.caltetor.data.local.dao.worker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetor.data.local.entity.worker.WorkerSubmissionQueueEntity;

@Dao
public interface WorkerSubmissionDao {
    /**
     * Replaces a stored row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveWorkerSubmission(WorkerSubmissionQueueEntity submission);

    @Query("SELECT * FROM worker_submission_queue WHERE uuid = :uuid")
    WorkerSubmissionQueueEntity getWorkerSubmission(String uuid);

    @Query("DELETE FROM worker_submission_queue WHERE uuid = :uuid")
    void deleteWorkerSubmission(String uuid);
}
