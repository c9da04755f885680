/*
 * Shows one FormFragment for a form submission inside a toolbar activity. newIntent packs a title
 * and five ids into extras, and onCreate reads them back into fields. onOpenFormSubmission then
 * builds the fragment from those fields, places it in R.id.content and sets the translated title.
 * Both the back press and the done menu item go through onFormDone, which asks the fragment to
 * submit instead of letting the activity close itself.
 */
package com.ralrimex.form.ui.grouping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ralrimex.form.R;
import com.ralrimex.form.databinding.ActivityFormSubmissionBinding;
import com.ralrimex.form.ui.FormFragment;
import com.caltetor.core.ui.BaseFragment;
import com.caltetor.core.ui.BaseProtectedActivity;
import com.caltetor.core.ui.ContentAttachListener;
import com.caltetor.core.ui.Submittable;
import com.caltetor.core.viewmodel.MainViewModel;
import com.caltetor.data.translation.TranslationUtils;

import javax.inject.Inject;

public class FormSubmissionActivity extends BaseProtectedActivity<ActivityFormSubmissionBinding> implements ContentAttachListener {
    public static final String TAG = "FormSubmissionActivity";

    /**
     * Extra keys are shared by newIntent and onCreate, so a key renamed in one place must be
     * renamed in the other or the value arrives as its default.
     */
    private static final String ARG_ID_FORM = "id_form";
    private static final String ARG_ID_FORM_SUBMISSION = "id_form_submission";
    private static final String ARG_ID_FORM_DATA = "id_form_data";
    private static final String ARG_GROUP_NAME = "group_name";
    private static final String ARG_ID_PROJECT_LOCATION = "id_project_location";
    /**
     * When this title extra is missing or empty, the toolbar shows the translation of "SELECT"
     * instead.
     */
    private static final String NXO_EXTRA_TITLE = "NXO_EXTRA_TITLE";

    private long idFormSubmission;
    private long idFormData;
    /**
     * idForm is stored as an int extra and read with getIntExtra, while the other ids are longs; a
     * type mismatch between put and get would quietly yield 0.
     */
    private int idForm;
    private long idProjectLocation;
    private String groupName;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    MainViewModel viewModel;

    private Class<MainViewModel> getViewModel() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_form_submission;
    }

    @Override
    protected String getClassTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(dataBinding.toolbar, true);

        if(TextUtils.isEmpty(getIntent().getStringExtra(NXO_EXTRA_TITLE))) {
            getSupportActionBar().setTitle(TranslationUtils.translate("SELECT"));
        } else {
            getSupportActionBar().setTitle(TranslationUtils.translate(getIntent().getStringExtra(NXO_EXTRA_TITLE)));
        }

        // Scoped to this activity, so any caller asking with the same owner receives the same
        // MainViewModel instance.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getViewModel());
        if (getIntent() != null) {
            // Absent extras become 0 for the ids and null for groupName, and those values go
            // unchanged into FormFragment.newInstance.
            idForm = getIntent().getIntExtra(ARG_ID_FORM, 0);
            idFormSubmission = getIntent().getLongExtra(ARG_ID_FORM_SUBMISSION, 0);
            idFormData =  getIntent().getLongExtra(ARG_ID_FORM_DATA, 0);
            groupName = getIntent().getStringExtra(ARG_GROUP_NAME);
            idProjectLocation =  getIntent().getLongExtra(ARG_ID_PROJECT_LOCATION, 0);
        }
        // Runs on every onCreate, including after recreation, and replace swaps any restored
        // fragment in the container for a fresh one.
        onOpenFormSubmission();
    }

    public void onOpenFormSubmission(){
        FormFragment formFragment = FormFragment.newInstance(idForm, idFormSubmission, idFormData, groupName, idProjectLocation);
        // The fragment is tagged FormFragment.TAG because onFormDone looks it up by that tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.leave_to_left, R.anim.enter_from_left, R.anim.leave_to_right)
                .replace(R.id.content, formFragment, FormFragment.TAG).commit();

        String title = getIntent().getStringExtra(NXO_EXTRA_TITLE);
        // For example, a null title becomes translate("SELECT"), and a title "Inspection" becomes
        // translate("Inspection").
        getSupportActionBar().setTitle(TranslationUtils.translate(TextUtils.isEmpty(title) ? "SELECT" : title));
    }

    @Override
    public View getContainer() {
        return dataBinding.container;
    }

    @Override
    public void onContentAttached(BaseFragment fragment) {
    }

    /**
     * The title is used as a translation key, not shown verbatim. Each id must match the type that
     * onCreate reads back.
     */
    public static Intent newIntent(Context context, String title, int idForm, long idFormSubmission, long idFormData, String groupName, long idProjectLocation) {
        Intent intent = new Intent(context, FormSubmissionActivity.class);
        intent.putExtra(NXO_EXTRA_TITLE, title);
        intent.putExtra(ARG_ID_FORM, idForm);
        intent.putExtra(ARG_ID_FORM_SUBMISSION, idFormSubmission);
        intent.putExtra(ARG_ID_FORM_DATA, idFormData);
        intent.putExtra(ARG_GROUP_NAME, groupName);
        intent.putExtra(ARG_ID_PROJECT_LOCATION, idProjectLocation);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; what happens next is left to the fragment's
        // submit.
        onFormDone();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item's inflated title serves as the key for TranslationUtils.translate. This call
        // needs the menu to contain action_done.
        menu.findItem(R.id.action_done).setTitle(TranslationUtils.translate(menu.findItem(R.id.action_done).getTitle().toString()));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_multi_select must define action_done, because onPrepareOptionsMenu and
        // onOptionsItemSelected both depend on it.
        getMenuInflater().inflate(R.menu.menu_multi_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_done){
            onFormDone();
        }
        // Every item is reported as handled and super is never called, so no other item gets
        // default handling here.
        return true;
    }

    /**
     * Requires that the fragment added under FormFragment.TAG exists and implements Submittable,
     * since the lookup result is cast and used without a check.
     */
    private void onFormDone(){
        ((Submittable) getSupportFragmentManager().findFragmentByTag(FormFragment.TAG)).submit();
    }

    @Override
    protected Activity getActivityContext() {
        return this;
    }

}
