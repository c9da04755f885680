package com.caltetor.data.local.entity.projectone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The value of one field of a form submission. */
@Entity(tableName = "form_submission_field_value")
public class FormSubmissionFieldValue {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long idFormSubmission;
    public String fieldName;
    public String fieldType;
    public String fieldValue;
}
