/*
 * Builds, at runtime, a scrolling column of labels and inputs for one stored form submission,
 * loaded from the DAO by the submission id in the arguments. Both queries run on the disk
 * executor, and their results are handed back to the main thread, where show() keeps the entity
 * and maps each value whose type is not "projectlocation" to an EditText in editors. submit()
 * depends on show() having run first. It copies the edited text back into those same value
 * objects, saves them and then the submission on the disk executor, and finally sets RESULT_OK and
 * finishes the host activity.
 */
package com.ralrimex.form.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltetor.core.ui.BaseFragment;
import com.caltetor.core.ui.Submittable;
import com.caltetor.data.AppExecutors;
import com.caltetor.data.SelectableItem;
import com.caltetor.data.local.dao.projectone.FormDao;
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue;
import com.caltetor.data.translation.TranslationUtils;
import com.ralrimex.form.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One form submission's saved field values, each under its name; text fields can be edited, a
 * project location is shown by its name. submit() saves the values, marks the submission
 * submitted and closes the screen.
 */
public class FormFragment extends BaseFragment<ViewDataBinding> implements Submittable {
    public static final String TAG = "FormFragment";
    private static final String ARG_ID_FORM = "id_form";
    private static final String ARG_ID_FORM_SUBMISSION = "id_form_submission";
    private static final String ARG_ID_FORM_DATA = "id_form_data";
    private static final String ARG_GROUP_NAME = "group_name";
    private static final String ARG_ID_PROJECT_LOCATION = "id_project_location";

    @Inject
    FormDao formDao;
    @Inject
    AppExecutors appExecutors;

    private FormSubmissionEntity submission;
    /**
     * Insertion order keeps the editors in the order the fields were shown, so submit() saves
     * values in that order; the keys are the loaded value objects themselves, which submit()
     * updates in place.
     */
    private final Map<FormSubmissionFieldValue, EditText> editors = new LinkedHashMap<>();

    /**
     * Every id and the group name go into the argument bundle, so they survive the fragment being
     * recreated.
     */
    public static FormFragment newInstance(int idForm, long idFormSubmission, long idFormData, String groupName,
                                           long idProjectLocation) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID_FORM, idForm);
        args.putLong(ARG_ID_FORM_SUBMISSION, idFormSubmission);
        args.putLong(ARG_ID_FORM_DATA, idFormData);
        args.putString(ARG_GROUP_NAME, groupName);
        args.putLong(ARG_ID_PROJECT_LOCATION, idProjectLocation);
        FormFragment fragment = new FormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_form;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout fields = new LinearLayout(requireContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, for example a density of 2.0 gives Math.round(32.0) = 32 px of
        // padding on each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        fields.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(fields);
        ((ViewGroup) view).addView(scroll);
        long idFormSubmission = requireArguments().getLong(ARG_ID_FORM_SUBMISSION);
        // The entity and its values are read off the main thread, then posted back, because views
        // may only be touched on the main thread.
        appExecutors.diskIO().execute(() -> {
            FormSubmissionEntity loaded = formDao.getFormSubmission(idFormSubmission);
            List<FormSubmissionFieldValue> values = formDao.getFormSubmissionValues(idFormSubmission);
            appExecutors.mainThread().execute(() -> show(fields, loaded, values));
        });
    }

    private void show(LinearLayout fields, FormSubmissionEntity loaded, List<FormSubmissionFieldValue> values) {
        // The fragment can be detached while the queries run; requireContext() below would then
        // throw, so the late results are dropped.
        if (!isAdded()) {
            return;
        }
        // Stored for submit(), which ignores calls until this field is set.
        submission = loaded;
        for (FormSubmissionFieldValue value : values) {
            TextView label = new TextView(requireContext());
            label.setText(TranslationUtils.translate(value.fieldName));
            fields.addView(label);
            if ("projectlocation".equalsIgnoreCase(value.fieldType)) {
                // A location value is parsed into a SelectableItem, and when parsing gives null
                // the raw stored string is shown instead; no editor is made, so submit() never
                // rewrites a location value.
                SelectableItem location = SelectableItem.fromString(value.fieldValue);
                TextView shown = new TextView(requireContext());
                shown.setText(location == null ? value.fieldValue : location.getName());
                fields.addView(shown);
            } else {
                EditText editor = new EditText(requireContext());
                editor.setText(value.fieldValue);
                // Registering the value here is what lets submit() copy this editor's text back
                // into it.
                editors.put(value, editor);
                fields.addView(editor);
            }
        }
    }

    @Override
    public void submit() {
        // A submit that arrives before show() has stored the loaded submission has nothing to
        // save, so it is ignored.
        if (submission == null) {
            return;
        }
        // The text is read here on the main thread, before the disk hand-off, because EditText
        // must not be read from a background thread.
        for (Map.Entry<FormSubmissionFieldValue, EditText> entry : editors.entrySet()) {
            entry.getKey().fieldValue = entry.getValue().getText().toString();
        }
        // The activity is captured now because requireActivity() throws once the fragment is
        // detached, which may happen before the disk work ends.
        Activity activity = requireActivity();
        appExecutors.diskIO().execute(() -> {
            // Only values that had an editor are written; location values are not saved here.
            for (FormSubmissionFieldValue value : editors.keySet()) {
                formDao.saveFormSubmissionValue(value);
            }
            // The submitted flag is written only after every edited value has been saved, so the
            // stored submission is marked submitted after its values.
            submission.setSubmitted(true);
            submission.setHasLocalUpdates(true);
            formDao.saveFormSubmission(submission);
            appExecutors.mainThread().execute(() -> {
                // Back on the main thread, RESULT_OK tells the caller the form was submitted
                // before the screen closes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            });
        });
    }
}
