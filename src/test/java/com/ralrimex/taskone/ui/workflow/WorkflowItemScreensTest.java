/*
 * Tests the screens that change a workflow item outside the details screen: closing with text,
 * signature, checklist and recording. Each test stores the item with `AppTesting.storeItem`,
 * builds the screen and clicks done. `done()` checks the result code, takes the work id from the
 * "uuid" extra and runs that work with the driver. The assertions then read the newest backend
 * call and the database.
 */
package com.ralrimex.taskone.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.await;
import static testing.AppTesting.db;
import static testing.AppTesting.io;
import static testing.AppTesting.runWork;
import static testing.AppTesting.storeItem;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.testing.TestDriver;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowValueItem;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.ui.workflow.checklist.TicketChecklistActivity;
import com.ralrimex.taskone.ui.workflow.signature.SignatureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.StandInBackend;
import testing.AppTesting;

/** The screens that change a workflow item: each saves a pending update and queues its sending. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowItemScreensTest {
    private StandInBackend backend;
    private TestDriver driver;

    @Before
    public void setUp() throws Exception {
        backend = AppTesting.signedIn();
        driver = AppTesting.workManager();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Clicks done, waits for the screen to finish, and runs the work it returned. */
    private UUID done(Activity activity) throws Exception {
        // `clickMenuItem` returns true only if the activity handled the done item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The screen returns the id of the work it queued rather than sending anything itself.
        UUID work = (UUID) shadowOf(activity).getResultIntent().getSerializableExtra("uuid");
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(driver, work).getState());
        return work;
    }

    private JsonObject lastData() {
        List<StandInBackend.Call> calls = backend.calls();
        // Reads only the newest call, so it is used right after a screen's work has run.
        return JsonParser.parseString(calls.get(calls.size() - 1).params.get("data")).getAsJsonObject();
    }

    @Test
    public void closeWorkflowSendsTheWrittenValue() throws Exception {
        WorkflowItemEntity item = storeItem(backend, 207);
        Activity activity = Robolectric.buildActivity(CloseWorkflowActivity.class,
                CloseWorkflowActivity.newIntent(AppTesting.app(), item)).setup().get();
        ((EditText) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).setText(" Cabinet door fixed ");
        // The written value is trimmed: " Cabinet door fixed " is sent and stored as "Cabinet door
        // fixed".
        done(activity);
        assertEquals(10, lastData().get("ticket_workflow_item_status").getAsInt());
        assertEquals("Cabinet door fixed", lastData().get("ticket_workflow_item_status_value").getAsString());
        WorkflowItemEntity stored = io(() -> db().workflowDao().getWorkflowItem(207));
        assertEquals("Cabinet door fixed", stored.ticketWorkflowItemStatusValue);
        // Sending clears the item's pending update for ticket 101.
        assertTrue(io(() -> db().workflowDao().getWorkflowItemUpdates(101)).isEmpty());
    }

    @Test
    public void signatureSendsTheDrawnSignatureAsPng() throws Exception {
        storeItem(backend, 201);
        Activity activity = Robolectric.buildActivity(SignatureActivity.class,
                SignatureActivity.newIntent(AppTesting.app(), 101, 201)).setup().get();
        SignaturePad pad = (SignaturePad) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Down, move and up events 20 ms apart, from (10,10) to (90,80), draw one stroke on the
        // pad.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 90, 80, 0));
        done(activity);
        List<StandInBackend.Call> calls = backend.calls();
        String signature = calls.get(calls.size() - 1).params.get("signature");
        // The signature parameter must start with the expected prefix, and the stored item must
        // hold the same string.
        assertTrue(signature.startsWith("iVBORw0KGgo"));
        assertEquals(signature, io(() -> db().workflowDao().getWorkflowItem(201)).signature);
    }

    @Test
    public void checklistSendsEachEntrysAnswer() throws Exception {
        storeItem(backend, 208);
        io(() -> {
            List<WorkflowValueItem> entries = new ArrayList<>();
            for (String name : new String[]{"Cones placed", "Power isolated"}) {
                WorkflowValueItem entry = new WorkflowValueItem();
                // The size is read before each add, so the entries get ids 5 and 6. Item 308
                // matches the id passed to the checklist screen.
                entry.idWorkflowItemListValue = entries.size() + 5;
                entry.idWorkflowItem = 308;
                entry.workflowItemListValue = name;
                entries.add(entry);
            }
            db().workflowDao().saveWorkflowItemValues(entries);
            return null;
        });
        Activity activity = Robolectric.buildActivity(TicketChecklistActivity.class,
                TicketChecklistActivity.newIntent(AppTesting.app(), "Safety checklist", 308, 208, 101)).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the list shows one checkbox per entry.
        await(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() == 2);
        ((CheckBox) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).setChecked(true);
        // Only the first entry is checked, so it is sent as "Yes" and the second as "No".
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_done));
        await(activity::isFinishing);
        // Two checklist updates are stored before the work runs, and the last assert checks they
        // are cleared once it succeeds.
        assertEquals(2, io(() -> db().workflowDao().getTicketChecklistValueUpdates(208)).size());
        UUID work = (UUID) shadowOf(activity).getResultIntent().getSerializableExtra("uuid");
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(driver, work).getState());

        List<StandInBackend.Call> calls = backend.calls();
        // The answers are sent as a JSON array in the order the entries were saved.
        assertEquals("[{\"checklist_item\":\"Cones placed\",\"checklist_value\":\"Yes\"},"
                + "{\"checklist_item\":\"Power isolated\",\"checklist_value\":\"No\"}]",
                calls.get(calls.size() - 1).params.get("checklist"));
        assertEquals(10, lastData().get("ticket_workflow_item_status").getAsInt());
        assertTrue(io(() -> db().workflowDao().getTicketChecklistValueUpdates(208)).isEmpty());
    }

    @Test
    public void recordingReturnsTheFileAndItsLength() throws Exception {
        WorkflowItemEntity item = storeItem(backend, 201);
        Activity activity = Robolectric.buildActivity(RecordActivity.class,
                RecordActivity.newIntent(AppTesting.app(), item)).setup().get();
        View button = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        button.performClick();
        // Under Robolectric this advances the clock by 3000 ms without a real wait, so the
        // reported duration is 3 seconds.
        SystemClock.sleep(3000);
        button.performClick();
        // The second click stops recording and finishes the screen with its result.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getStringExtra("audio").endsWith(".m4a"));
        assertEquals(3, result.getIntExtra("duration", 0));
    }
}
