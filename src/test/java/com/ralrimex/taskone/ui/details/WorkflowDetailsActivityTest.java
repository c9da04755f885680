/*
 * Drives the workflow item screen for ticket 101 against a `StandInBackend`, one workflow item per
 * test. `open()` builds the screen, runs the queued ticket fetch when the ticket is not yet
 * stored, and waits until the row is bound and two workflow loads have reached the backend. Each
 * test then clicks row buttons or feeds results from started activities. Nothing is sent until a
 * test runs the queued work itself with the driver, usually through `sendPending()`. Assertions
 * read the pending rows in the database, the dialogs and snackbars shown, and the calls the
 * backend recorded.
 */
package com.ralrimex.taskone.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.await;
import static testing.AppTesting.db;
import static testing.AppTesting.io;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;

import com.caltetor.core.services.IMSRealtimeService;
import com.caltetor.core.utils.ExifUtils;
import com.caltetor.data.SelectableItem;
import com.caltetor.data.local.entity.projectone.FormEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.remote.ServiceGenerator;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.session.SessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrimex.form.ui.grouping.StandaloneFormActivity;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.databinding.ItemWorkflowListBinding;
import com.ralrimex.taskone.services.FetchTicketDetailService;
import com.ralrimex.taskone.ui.chat.ChatActivity;
import com.ralrimex.taskone.ui.workflow.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.StandInBackend;
import testing.AppTesting;

@RunWith(RobolectricTestRunner.class)
public class WorkflowDetailsActivityTest {
    /**
     * Set up signed in before each test and stopped after it; its `calls()` list is the record
     * most assertions read.
     */
    private StandInBackend backend;
    /**
     * Runs queued `WorkManager` work only when a test asks, so each send happens at a chosen
     * point.
     */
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

    /**
     * Counts requests for ticket 101's workflow, which lets `open()` tell when the screen's loads
     * have arrived.
     */
    private long workflowLoads() {
        return backend.calls().stream().filter(call -> call.path.equals("/api/ticket/101/workflow")).count();
    }

    private WorkflowDetailsActivity open(int idTicketWorkflowItem) throws Exception {
        // Stored locations mark the ticket as already on the device. A second `open()` in the same
        // test finds it and skips the fetch.
        boolean ticketCached = !io(() -> db().ticketDao().getTicketLocations(101)).isEmpty();
        long loadsBefore = workflowLoads();
        WorkflowDetailsActivity activity = Robolectric.buildActivity(WorkflowDetailsActivity.class,
                WorkflowDetailsActivity.newIntent(AppTesting.app(), "Repair", 101, idTicketWorkflowItem)).setup().get();
        if (!ticketCached) {
            // The ticket is not on this device yet: the screen queues its fetch.
            WorkInfo[] fetch = new WorkInfo[1];
            // A one-element array lets the lambda hand the found work out to the next line.
            await(() -> (fetch[0] = queuedWork("TICKET_LOAD_OFFLINE", true)) != null);
            AppTesting.runWork(driver, fetch[0].getId());
        }
        await(() -> row(activity).getWorkflowItem() != null);
        // The loads of onResume and of the stored ticket both store the backend's copy: let both
        // land before an action changes the item.
        await(() -> workflowLoads() >= loadsBefore + 2);
        // Thirty short rounds drain the main looper so the row shows the stored copy before the
        // test acts.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Returns the data binding of the screen's single workflow row.
     */
    private static ItemWorkflowListBinding row(Activity activity) {
        return DataBindingUtil.getBinding(activity.findViewById(R.id.wfItem));
    }

    /** The text of a "... by" line of the row: the layout's icon, then its text. */
    private static String byText(LinearLayout byLayout) {
        return ((TextView) byLayout.getChildAt(1)).getText().toString();
    }

    private static List<WorkflowItemUpdateEntity> pending() {
        try {
            // Checked exceptions are wrapped so callers can use this inside `await` lambdas.
            return io(() -> db().workflowDao().getWorkflowItemUpdates(101));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen's pending update of the item, then sends it as WorkManager would. */
    private WorkflowItemUpdateEntity sendPending(int idTicketWorkflowItem) throws Exception {
        WorkInfo[] queued = new WorkInfo[1];
        // The screen queues each item's update as unique work named by the item id, e.g. "201".
        await(() -> (queued[0] = queuedWork(String.valueOf(idTicketWorkflowItem), false)) != null);
        // Only the first pending row is read: each test sends one update before making the next,
        // so at most one is expected here.
        WorkflowItemUpdateEntity update = pending().get(0);
        assertEquals(idTicketWorkflowItem, update.idTicketWorkflowItem);
        assertEquals(WorkInfo.State.SUCCEEDED, AppTesting.runWork(driver, queued[0].getId()).getState());
        // A successful run must remove the update from the pending table.
        assertTrue(pending().isEmpty());
        return update;
    }

    /** The work of that unique name, or with that tag, that has not run yet, or null. */
    private static WorkInfo queuedWork(String name, boolean tag) {
        try {
            WorkManager manager = WorkManager.getInstance(AppTesting.app());
            // `get()` blocks on the future. The first unfinished work found is returned, so
            // finished runs from earlier in a test are ignored.
            for (WorkInfo work : (tag ? manager.getWorkInfosByTag(name) : manager.getWorkInfosForUniqueWork(name)).get()) {
                if (!work.getState().isFinished()) {
                    return work;
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of the last submission the backend received; the screen's loads come between. */
    private JsonObject lastData() {
        List<StandInBackend.Call> calls = backend.calls();
        // Walks back from the newest call, skipping the screen's loads, which carry no "data"
        // parameter. It is only called after a submission has been sent.
        for (int i = calls.size() - 1; ; i--) {
            if (calls.get(i).params.containsKey("data")) {
                return JsonParser.parseString(calls.get(i).params.get("data")).getAsJsonObject();
            }
        }
    }

    private static String dialogMessage() {
        // Reads the standard message view of the latest dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheTitleAndTheBoundRowFetchingTheTicketFirst() throws Exception {
        WorkflowDetailsActivity activity = open(201);
        // The title is built from the label passed to `newIntent` plus the ticket and item
        // numbers.
        assertEquals("Repair #101 Workflow #201", activity.getSupportActionBar().getTitle().toString());
        // The ticket fetch run in `open()` stored exactly one location.
        assertEquals(1, io(() -> db().ticketDao().getTicketLocations(101)).size());
        ItemWorkflowListBinding row = row(activity);
        assertEquals("Arrive on site", row.getWorkflowItem().workflowItemName);
        assertTrue(row.btnAck.isShown());
        assertTrue(row.btnNa.isShown());
        assertTrue(row.btnClose.isShown());
        // For item 201 only acknowledge, not-applicable and close are offered; the checklist and
        // approve buttons stay hidden.
        assertFalse(row.btnChecklist.isShown());
        assertFalse(row.btnApprove.isShown());
    }

    @Test
    public void acknowledgingAndClosingWithAButtonAreSavedQueuedAndSent() throws Exception {
        WorkflowDetailsActivity activity = open(201);
        row(activity).btnAck.performClick();
        WorkflowItemUpdateEntity ack = sendPending(201);
        // The pending update carries the acknowledged flag 1 and the signed-in user's id.
        assertEquals(1, ack.ticketWorkflowItemAcknowledged);
        assertEquals("u-1", ack.ticketWorkflowItemAcknowledgedBy);
        assertTrue(backend.calls().stream().anyMatch(call -> call.path.equals("/api/ticket/101/workflow/201/ack")));
        await(() -> !row(activity).btnAck.isShown());
        // The backend's copy, stored and shown in place of the pending one, says who acknowledged it and when.
        WorkflowItemEntity acked = io(() -> db().workflowDao().getWorkflowItem(201));
        assertEquals("Field User", acked.ticketWorkflowItemAcknowledgedByName);
        // The expected line is built from the stored date, so the check does not depend on the
        // clock.
        String acknowledged = "Acknowledged by Field User - " + acked.ticketWorkflowItemAcknowledgedDate;
        await(() -> byText(row(activity).acknowledgedByLayout).equals(acknowledged));

        row(activity).btnClose.performClick();
        WorkflowItemUpdateEntity close = sendPending(201);
        // Closed is status 10 in the pending update, in the data sent and in the backend's stored
        // copy alike.
        assertEquals(10, close.ticketWorkflowItemStatus);
        assertEquals(10, lastData().get("ticket_workflow_item_status").getAsInt());
        assertEquals(10, backend.workflowItem(201).get("ticket_workflow_item_status").getAsInt());
        await(() -> row(activity).btnReopen.isShown());
        WorkflowItemEntity closed = io(() -> db().workflowDao().getWorkflowItem(201));
        assertEquals("Field User", closed.ticketWorkflowItemLastUpdatedByName);
        String updated = "Updated by Field User - " + closed.ticketWorkflowItemLastUpdated;
        await(() -> byText(row(activity).statusUpdatedByLayout).equals(updated));
        // Closing must leave the acknowledged line as it was.
        assertEquals(acknowledged, byText(row(activity).acknowledgedByLayout));
    }

    @Test
    public void selectionsCloseWithThePickedValues() throws Exception {
        WorkflowDetailsActivity single = open(204);
        // Item 204 has a single-choice close: the button starts a picker instead of saving at
        // once.
        row(single).btnClose.performClick();
        Intent[] selection = new Intent[1];
        await(() -> (selection[0] = shadowOf(single).getNextStartedActivity()) != null);
        // The selectable items held by `SessionManager` are the choices the picker offers.
        assertEquals(Arrays.asList("Fibre", "Copper"), Arrays.asList(
                SessionManager.getInstance().getSelectableItems().get(0).getName(),
                SessionManager.getInstance().getSelectableItems().get(1).getName()));
        // The picker's answer is a `SelectableItem` in its string form under `NXO_EXTRA_VALUE`;
        // the update stores its value, "Copper".
        shadowOf(single).receiveResult(selection[0], Activity.RESULT_OK,
                new Intent().putExtra("NXO_EXTRA_VALUE", new SelectableItem("Copper", "Copper").toString()));
        assertEquals("Copper", sendPending(204).ticketWorkflowItemStatusValue);
        assertEquals("Copper", lastData().get("ticket_workflow_item_status_value").getAsString());

        WorkflowDetailsActivity multi = open(205);
        row(multi).btnClose.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(multi).getNextStartedActivity()) != null);
        // Item 205 takes a list of choices; their values are joined with a comma and no space,
        // "Splice,Test".
        shadowOf(multi).receiveResult(started[0], Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "NXO_EXTRA_VALUE", new java.util.ArrayList<>(Arrays.asList(new SelectableItem("Splice", "Splice").toString(),
                        new SelectableItem("Test", "Test").toString()))));
        assertEquals("Splice,Test", sendPending(205).ticketWorkflowItemStatusValue);
    }

    @Test
    public void aPhotoRequiredItemAndAnOnlineOnlyItemRefuseToClose() throws Exception {
        // Item 207 needs a photo before closing: the click shows a dialog and saves no update.
        WorkflowDetailsActivity photo = open(207);
        row(photo).btnClose.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please upload a photo to close this item", dialogMessage());
        assertTrue(pending().isEmpty());

        // A second screen in the same test: the ticket is now stored, so `open()` skips the fetch.
        WorkflowDetailsActivity onlineOnly = open(206);
        ConnectivityManager connectivity = (ConnectivityManager) onlineOnly.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device offline, so the online-only site access action on
        // item 206 is refused.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row(onlineOnly).btnAckSiteAccess.performClick();
        // Draining the looper lets the snackbar appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = onlineOnly.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please connect to the internet", message.getText().toString());
        assertTrue(pending().isEmpty());
    }

    @Test
    public void theAccessCodeIsAddedToTheRequestsValue() throws Exception {
        // The request as another device sent it: waiting for approval, with its date and no code yet.
        TicketService otherDevice = ServiceGenerator.createService(TicketService.class);
        // Submits straight to the backend as another device would: status 2 with a value that is
        // JSON inside a JSON string, hence the double escaping.
        otherDevice.submitTicketWfItem("{\"id_ticket\":101,\"id_ticket_workflow_item\":206,\"ticket_workflow_item_status\":2,"
                + "\"ticket_workflow_item_status_value\":\"{\\\"date\\\":\\\"2026-12-17 10:00:00\\\",\\\"code\\\":\\\"\\\"}\"}").execute();
        WorkflowDetailsActivity activity = open(206);
        // The send-code button appears only because of the state just submitted.
        assertTrue(row(activity).btnSendAccessRequestCode.isShown());
        row(activity).btnSendAccessRequestCode.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = findEditText(dialog.getWindow().getDecorView());
        // The surrounding spaces are trimmed, so the stored code is "4711".
        code.setText(" 4711 ");
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        WorkflowItemUpdateEntity update = sendPending(206);
        JsonObject value = JsonParser.parseString(update.ticketWorkflowItemStatusValue).getAsJsonObject();
        assertEquals("4711", value.get("code").getAsString());
        // The code is added to the value already there, and its date is kept.
        assertEquals("2026-12-17 10:00:00", value.get("date").getAsString());
        assertEquals(10, lastData().get("ticket_workflow_item_status").getAsInt());
    }

    /**
     * Depth-first search of the view tree; it returns the first `EditText` found, or null when
     * there is none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A gallery photo taken at the given place, as the picker hands it to the screen. */
    private void pickPhoto(WorkflowDetailsActivity activity, double latitude, double longitude) throws Exception {
        // An 8×8 JPEG is written on the JVM with `ImageIO`, then tagged with GPS EXIF values
        // converted by `ExifUtils`.
        File photo = File.createTempFile("cabinet", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ExifUtils.convert(latitude));
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, ExifUtils.latitudeRef(latitude));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ExifUtils.convert(longitude));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, ExifUtils.longitudeRef(longitude));
        exif.saveAttributes();
        // Granting the permission first lets the attachment click go straight to its options
        // dialog.
        shadowOf(AppTesting.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        row(activity).attachment.performClick();
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Option index 1 is the one whose request the next lines check to be `ACTION_GET_CONTENT`.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 200 ms of looper time lets the screen read the photo and check its location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void aGalleryPhotoIsSentInsideTheGeofenceAndRefusedOutsideIt() throws Exception {
        WorkflowDetailsActivity activity = open(207);
        pickPhoto(activity, 51.5010, -0.1246);
        await(() -> {
            try {
                return !io(() -> db().commentDao().getWorkflowCommentUpdates(207)).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The comment update's id is the unique work name its upload is queued under.
        long updateId = io(() -> db().commentDao().getWorkflowCommentUpdates(207)).get(0).id;
        WorkInfo[] upload = new WorkInfo[1];
        await(() -> (upload[0] = queuedWork(String.valueOf(updateId), false)) != null);
        assertEquals(WorkInfo.State.SUCCEEDED, AppTesting.runWork(driver, upload[0].getId()).getState());
        // The sent latitude matches the EXIF value within 1e-4 degrees.
        assertEquals(51.5010, backend.comments().get(0).get("latitude").getAsDouble(), 1e-4);
        // After the upload, exactly one comment is stored for the item.
        assertEquals(1, io(() -> db().commentDao().getWorkflowCommentsRaw(207)).size());

        // 0.019 degrees further north, about 2.1 km, is well past the 200 m the dialog allows.
        pickPhoto(activity, 51.5200, -0.1246);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogMessage().startsWith("Photo was taken"));
        assertTrue(dialogMessage().contains("out of geofence provision allowed (max. 200.0 meter )"));
        // A refused photo leaves no pending comment update.
        assertTrue(io(() -> db().commentDao().getWorkflowCommentUpdates(207)).isEmpty());
    }

    @Test
    public void aRecordingIsQueuedAsTheItemsAudioComment() throws Exception {
        WorkflowDetailsActivity activity = open(201);
        // With the permission granted, the click opens `RecordActivity` at once.
        shadowOf(AppTesting.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        row(activity).audio.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        File audio = File.createTempFile("note", ".m4a");
        // The recorder's result gives the audio file's path and a duration in seconds.
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("audio", audio.getPath()).putExtra("duration", 4));
        await(() -> {
            try {
                return !io(() -> db().commentDao().getWorkflowCommentUpdates(201)).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Type 1 is the value the audio comment update is expected to carry.
        assertEquals(1, io(() -> db().commentDao().getWorkflowCommentUpdates(201)).get(0).type);
        WorkInfo[] upload = new WorkInfo[1];
        // This upload is found by its tag, which includes the item id, not by a unique name.
        await(() -> (upload[0] = queuedWork("SUBMIT_ATTACHMENT_WITH_ID_201", true)) != null);
        assertEquals(WorkInfo.State.SUCCEEDED, AppTesting.runWork(driver, upload[0].getId()).getState());
        // The backend receives the file's name as the comment file.
        assertEquals(audio.getName(), backend.comments().get(0).get("comment_file").getAsString());
    }

    @Test
    public void opensTheCommentsAndTheItemsFormWithItsLocalDraft() throws Exception {
        WorkflowDetailsActivity activity = open(211);
        row(activity).comments.performClick();
        // Opening the comments is checked on the first started activity, without waiting.
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(Arrays.asList(comments.getStringArrayExtra("lines")).contains("Workflow item #211"));

        // The form button needs the item's form in the local catalogue, so form 401 is saved
        // first.
        FormEntity form = new FormEntity();
        form.idForm = 401;
        form.formName = "Site survey";
        io(() -> {
            db().formDao().saveForm(form);
            return null;
        });
        row(activity).btnForm.performClick();
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StandaloneFormActivity.class.getName(), opened[0].getComponent().getClassName());
        // The screen creates a draft linked to item 211, named after the form plus " - Draft", and
        // passes its id in the intent.
        FormSubmissionEntity draft = io(() -> db().formDao().getFormSubmissionByWorkflowItem(211));
        assertEquals("Site survey - Draft", draft.draftName);
        assertEquals(draft.idFormSubmission, opened[0].getLongExtra("id_form_submission", 0));
        FormSubmissionFieldValue location = io(() -> db().formDao().getFormSubmissionValues(draft.idFormSubmission)).get(0);
        assertEquals("id_project_location", location.fieldName);
        // The draft is prefilled with the project location, stored as a `SelectableItem` string
        // whose value is 501.
        assertEquals("501", SelectableItem.fromString(location.fieldValue).getValue());
    }

    @Test
    public void aRealtimeEventForTheTicketReloadsTheRow() throws Exception {
        // With realtime on, the built service's binder is registered, so the screen's bind reaches
        // this instance.
        SessionManager.getInstance().setRealtimeEnabled(true);
        Intent bind = new Intent(AppTesting.app(), IMSRealtimeService.class);
        IMSRealtimeService service = Robolectric.buildService(IMSRealtimeService.class, bind).create().get();
        shadowOf(AppTesting.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppTesting.app(), IMSRealtimeService.class), service.onBind(bind));
        WorkflowDetailsActivity activity = open(201);
        assertTrue(row(activity).btnAck.isShown());
        // Waits up to 5000 ms for the service to connect to the backend's feed.
        assertTrue(backend.awaitFeedClient(5000));

        // The acknowledgement goes straight to the backend, so the screen can only learn of it
        // through the realtime event.
        ServiceGenerator.createService(TicketService.class).ackTicketWfItem(101, 201).execute();
        JsonObject event = new JsonObject();
        event.addProperty("id_ticket", 101);
        // An event naming ticket 101 should make the app start `FetchTicketDetailService`, which
        // the next wait checks.
        backend.publish("ticket_team_added", event);
        await(() -> {
            Intent started = shadowOf(AppTesting.app()).getNextStartedService();
            return started != null && FetchTicketDetailService.class.getName().equals(started.getComponent().getClassName());
        });
        // Two seconds of looper time let the fetch finish and the row reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> !row(activity).btnAck.isShown());
        assertNotNull(row(activity).getWorkflowItem());
        // The service was built without a controller, so it is destroyed by hand.
        service.onDestroy();
    }
}
