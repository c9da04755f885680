package com.caltetor.data.local.entity.projectone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A filled-in form, a local draft until it is submitted. */
@Entity(tableName = "form_submission")
public class FormSubmissionEntity {
    @PrimaryKey(autoGenerate = true)
    public long idFormSubmission;
    public int idForm;
    /** The backend's id of the submission, 0 while it is only local. */
    public long idFormData;
    public int idTicketWorkflowItem;
    public String draftName;
    private boolean submitted;
    private boolean hasLocalUpdates;
    private boolean autoSaved;

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isHasLocalUpdates() {
        return hasLocalUpdates;
    }

    public void setHasLocalUpdates(boolean hasLocalUpdates) {
        this.hasLocalUpdates = hasLocalUpdates;
    }

    public boolean isAutoSaved() {
        return autoSaved;
    }

    public void setAutoSaved(boolean autoSaved) {
        this.autoSaved = autoSaved;
    }
}
