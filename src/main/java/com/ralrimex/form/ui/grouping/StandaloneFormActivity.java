package com.ralrimex.form.ui.grouping;

import android.content.Context;
import android.content.Intent;

/**
 * A form submission opened on its own, such as a workflow item's form: the same screen as
 * FormSubmissionActivity, for the whole form.
 */
public class StandaloneFormActivity extends FormSubmissionActivity {

    /** openedFromWorkflow: the caller is a workflow item; the form is filled the same way. */
    public static Intent newIntent(Context context, String title, int idForm, long idFormSubmission,
                                   long idFormData, boolean openedFromWorkflow) {
        return FormSubmissionActivity.newIntent(context, title, idForm, idFormSubmission, idFormData, null, 0)
                .setClass(context, StandaloneFormActivity.class);
    }
}
