/*
 * Robolectric tests of the form submission screen and its standalone variant, which both load a
 * saved draft from the app database and write it back. setUp stores a draft of form 401 with two
 * field values, a project location as a SelectableItem string and a text field, and each DAO call
 * goes through io. open waits until the screen shows at least four text views, and texts collects
 * them depth-first so the field values sit at indexes 1 and 3. await polls until the activity's
 * finishing state matches. The tests cover submitting with the done item and with back, and
 * translating the title.
 */
package com.ralrimex.form.ui.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.io;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltetor.data.SelectableItem;
import com.caltetor.data.local.AppDatabase;
import com.caltetor.data.local.dao.projectone.FormDao;
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue;
import com.caltetor.data.session.SessionManager;
import com.ralrimex.form.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormSubmissionActivityTest {
    private FormDao formDao;
    private long idFormSubmission;

    @Before
    public void setUp() throws Exception {
        // The app's database singleton is used, not an in-memory one, so the screens read and
        // update the same rows the test checks.
        formDao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).formDao();
        FormSubmissionEntity draft = new FormSubmissionEntity();
        draft.idForm = 401;
        draft.draftName = "Site survey - Draft";
        // The generated submission id links the field values saved next, and the tests pass it in
        // each screen's intent.
        idFormSubmission = io(() -> formDao.saveFormSubmission(draft));
        // Save order matters, because the tests read values back by list index: the location is
        // index 0 and the cabinet number is index 1.
        save("id_project_location", "projectlocation", new SelectableItem("Elm Street cabinet", "501").toString());
        save("cabinet_number", "text", "C-17");
    }

    private void save(String name, String type, String value) throws Exception {
        FormSubmissionFieldValue field = new FormSubmissionFieldValue();
        field.idFormSubmission = idFormSubmission;
        field.fieldName = name;
        field.fieldType = type;
        field.fieldValue = value;
        io(() -> formDao.saveFormSubmissionValue(field));
    }

    private static void await(Activity activity, boolean finishing) throws InterruptedException {
        // At most 500 rounds of 10 ms; the loop stops early once isFinishing equals the wanted
        // state, and because the loop itself never fails, callers assert afterwards.
        for (int i = 0; i < 500 && activity.isFinishing() != finishing; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The fields appear only after the draft has loaded, so the loop waits for four text views
        // for up to about 5 s, idling the main looper each round.
        for (int i = 0; i < 500 && texts(activity).size() < 4; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static List<TextView> texts(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.content), texts);
        return texts;
    }

    /**
     * The recursion goes depth-first in child order; an EditText is a TextView, so editable fields
     * are collected too, and the search does not go inside any TextView.
     */
    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void editsADraftAndSubmitsItThroughTheDoneItem() throws Exception {
        FormSubmissionActivity activity = open(FormSubmissionActivity.class, FormSubmissionActivity.newIntent(
                RuntimeEnvironment.getApplication(), "Site survey", 401, idFormSubmission, 0, null, 0));
        assertEquals("Site survey", activity.getSupportActionBar().getTitle().toString());
        List<TextView> texts = texts(activity);
        assertEquals("Elm Street cabinet", texts.get(1).getText().toString());
        // Index 3 is the cabinet field's editor, and index 1 shows only the name part of the
        // stored SelectableItem string.
        EditText cabinet = (EditText) texts.get(3);
        assertEquals("C-17", cabinet.getText().toString());

        // Changing the text is enough for the done item to save it: the value at index 1 goes from
        // C-17 to C-18 and the submission is marked submitted before the screen finishes.
        cabinet.setText("C-18");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        await(activity, true);
        assertTrue(activity.isFinishing());
        assertTrue(io(() -> formDao.getFormSubmission(idFormSubmission)).isSubmitted());
        assertEquals("C-18", io(() -> formDao.getFormSubmissionValues(idFormSubmission)).get(1).fieldValue);
    }

    @Test
    public void theTitleIsTranslatedAndAMissingOneFallsBackToSelect() {
        // The language JSON maps source text to translations; the passed title is looked up, and a
        // null title falls back to the SELECT entry, here Choisir.
        SessionManager.getInstance().setLanguage("fr", "{\"SELECT\":\"Choisir\",\"Site survey\":\"Relevé\"}");
        for (String[] titles : new String[][]{{"Site survey", "Relevé"}, {null, "Choisir"}}) {
            FormSubmissionActivity activity = Robolectric.buildActivity(FormSubmissionActivity.class, FormSubmissionActivity.newIntent(
                    RuntimeEnvironment.getApplication(), titles[0], 401, idFormSubmission, 0, null, 0)).setup().get();
            // String.valueOf keeps the comparison from throwing if the title came back null.
            assertEquals(titles[1], String.valueOf(activity.getSupportActionBar().getTitle()));
        }
    }

    @Test
    public void backSubmitsTooAndTheStandaloneScreenOpensTheSameSubmission() throws Exception {
        StandaloneFormActivity activity = open(StandaloneFormActivity.class, StandaloneFormActivity.newIntent(
                RuntimeEnvironment.getApplication(), "Site survey", 401, idFormSubmission, 0, true));
        assertEquals("C-17", texts(activity).get(3).getText().toString());
        // Opening the standalone screen must not submit the draft; only pressing back does, after
        // which the screen finishes.
        assertFalse(io(() -> formDao.getFormSubmission(idFormSubmission)).isSubmitted());
        activity.onBackPressed();
        await(activity, true);
        assertTrue(activity.isFinishing());
        assertTrue(io(() -> formDao.getFormSubmission(idFormSubmission)).isSubmitted());
    }
}
