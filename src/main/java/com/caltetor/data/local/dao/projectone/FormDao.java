/*
 * Stores forms, their submissions and the submissions' field values; each insert replaces any row
 * that has the same primary key.
 */
package com.caltetor.data.local.dao.projectone;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetor.data.local.entity.projectone.FormEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue;

import java.util.List;

@Dao
public interface FormDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveForm(FormEntity form);

    @Query("SELECT * FROM form WHERE idForm = :idForm")
    FormEntity getForm(int idForm);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveFormSubmission(FormSubmissionEntity submission);

    @Query("SELECT * FROM form_submission WHERE idFormSubmission = :idFormSubmission")
    FormSubmissionEntity getFormSubmission(long idFormSubmission);

    /**
     * An item may have several submissions. LIMIT 1 with no ORDER BY returns whichever matching
     * row SQLite finds first, or null when there is none.
     */
    @Query("SELECT * FROM form_submission WHERE idTicketWorkflowItem = :idTicketWorkflowItem LIMIT 1")
    FormSubmissionEntity getFormSubmissionByWorkflowItem(int idTicketWorkflowItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long saveFormSubmissionValue(FormSubmissionFieldValue value);

    @Query("SELECT * FROM form_submission_field_value WHERE idFormSubmission = :idFormSubmission ORDER BY id")
    List<FormSubmissionFieldValue> getFormSubmissionValues(long idFormSubmission);
}
