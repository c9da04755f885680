/*
 * Runs the worker that submits pending workflow item changes through a test WorkManager, against
 * the local backend and an in-memory database. It checks the call each action makes, the item
 * stored afterwards, and the removal of the pending rows. A custom WorkerFactory injects the
 * database DAOs and a TicketService created after the session endpoint points at the backend. Each
 * case seeds a pending update with pendingUpdate, records a submission queue row, enqueues the
 * request, marks its constraints met and polls until the run ends. The last test covers a retry
 * and then the run past the retry limit.
 */
package com.caltetor.data.workers.taskone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.testing.TestDriver;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.caltetor.data.local.AppDatabase;
import com.caltetor.data.local.entity.taskone.TicketChecklistValueUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.local.entity.worker.WorkerSubmissionQueueEntity;
import com.caltetor.data.remote.ServiceGenerator;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.utils.NXOGsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class SubmitWorkflowWorkerTest {
    private StandInBackend backend;
    private AppDatabase db;
    private WorkManager workManager;
    private TestDriver testDriver;
    private WorkerFactory factory;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        backend = StandInBackend.start();
        SessionManager.initialize(context).load().setEndPoint(backend.apiUrl());
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        TicketService ticketService = ServiceGenerator.createService(TicketService.class);
        // The factory ignores workerClassName and always builds SubmitWorkflowWorker, the one
        // worker these tests run; it reads db when the worker is created, so each worker uses the
        // current test's database.
        factory = new WorkerFactory() {
            @Override
            public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                                 @NonNull WorkerParameters params) {
                return new SubmitWorkflowWorker(appContext, params, db.workflowDao(), db.workerSubmissionDao(),
                        db.commentDao(), ticketService);
            }
        };
        // The worker runs on WorkManager's own threads: doWork waits for its progress update,
        // which the synchronous test executors would queue behind doWork itself.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setWorkerFactory(factory).build(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        workManager = WorkManager.getInstance(context);
        // The test driver's setAllConstraintsMet lets enqueued work run in test mode even if its
        // request declares constraints.
        testDriver = WorkManagerTestInitHelper.getTestDriver(context);
    }

    @After
    public void tearDown() {
        backend.stop();
        db.close();
    }

    /** The local pending update of a backend item, as the workflow screen saves it. */
    private WorkflowItemUpdateEntity pendingUpdate(int idTicketWorkflowItem) {
        // The item is parsed from the backend's own JSON for that id, so the pending update starts
        // from the fields the backend holds. itemOrder 42 is a local value that submitted later
        // expects to find on the stored item.
        WorkflowItemEntity item = NXOGsonUtils.getInstance().fromJson(backend.workflowItem(idTicketWorkflowItem),
                WorkflowItemEntity.class);
        WorkflowItemUpdateEntity update = new WorkflowItemUpdateEntity(item);
        update.itemOrder = 42;
        // The generated row id is kept on the update because the requests and the later null
        // checks find the row by that id.
        update.id = db.workflowDao().saveWorkflowItemUpdate(update);
        return update;
    }

    private WorkInfo run(OneTimeWorkRequest request) throws Exception {
        // A queue row keyed by the request id is saved before enqueueing; submitted (after
        // success) and the retry test (after the final run) both expect it to be gone, so the
        // worker must delete it.
        db.workerSubmissionDao().saveWorkerSubmission(new WorkerSubmissionQueueEntity(request.getId().toString(), 0, 0, false));
        // getResult().get() blocks until the enqueue is recorded, so the constraint call that
        // follows finds the work.
        workManager.enqueue(request).getResult().get();
        testDriver.setAllConstraintsMet(request.getId());
        return awaitRun(request.getId(), 0);
    }

    /** Waits until the run after attemptsBefore earlier runs has ended. */
    private WorkInfo awaitRun(UUID id, int attemptsBefore) throws Exception {
        // Polls up to 1000 rounds of 10 ms (about 10 s), idling the main looper each round so
        // results posted there are applied.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo info = workManager.getWorkInfoById(id).get();
            // A finished state ends the wait, and so does ENQUEUED with more attempts than
            // attemptsBefore, which is how a RETRY result looks. For example, with attemptsBefore
            // 0, a first run that fails returns here as ENQUEUED with a count of 1.
            if (info.getState().isFinished()
                    || (info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > attemptsBefore)) {
                return info;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the work did not run");
    }

    private WorkflowItemEntity submitted(OneTimeWorkRequest request, WorkflowItemUpdateEntity update) throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run(request).getState());
        // Success must remove the pending update and the queue row, and leave exactly one stored
        // item for the ids 101 and 0 that still carries the local order of 42.
        assertNull(db.workflowDao().getWorkflowItemUpdate(update.id));
        assertNull(db.workerSubmissionDao().getWorkerSubmission(request.getId().toString()));
        List<WorkflowItemEntity> items = db.workflowDao().getWorkflowItems(101, 0);
        assertEquals(1, items.size());
        assertEquals(42, items.get(0).itemOrder);
        return items.get(0);
    }

    private StandInBackend.Call lastCall() {
        List<StandInBackend.Call> calls = backend.calls();
        // The backend records calls in order, so the last entry is the call the worker just made;
        // callers rely on at least one call having been made.
        return calls.get(calls.size() - 1);
    }

    private JsonObject lastData() {
        // Workflow payloads go out as a JSON string in the data parameter, which is parsed here so
        // single fields can be checked.
        return JsonParser.parseString(lastCall().params.get("data")).getAsJsonObject();
    }

    @Test
    public void statusSubmissionsSendTheirCodeAndValueAndStoreTheReturnedItem() throws Exception {
        WorkflowItemUpdateEntity close = pendingUpdate(203);
        WorkflowItemEntity closed = submitted(SubmitWorkflowWorker.generateStandardRequest(close.id,
                SubmitWorkflowWorker.TYPE_CLOSE, close, "Yes"), close);
        assertEquals("/api/ticket/workflow/status", lastCall().path);
        assertEquals(203, lastData().get("id_ticket_workflow_item").getAsInt());
        // The stored item carries the same status and value that were sent, showing that the
        // worker saved the backend's returned item over the local one.
        assertEquals(2, lastData().get("ticket_workflow_item_status").getAsInt());
        assertEquals("Yes", lastData().get("ticket_workflow_item_status_value").getAsString());
        assertEquals(2, closed.ticketWorkflowItemStatus);
        assertEquals("Yes", closed.ticketWorkflowItemStatusValue);

        // Clearing all tables between cases keeps submitted's single-item check valid, since each
        // successful submission stores one item.
        db.clearAllTables();
        WorkflowItemUpdateEntity na = pendingUpdate(201);
        WorkflowItemEntity notApplicable = submitted(SubmitWorkflowWorker.generateStandardRequest(na.id,
                SubmitWorkflowWorker.TYPE_NA, na, ""), na);
        assertEquals(11, lastData().get("ticket_workflow_item_status").getAsInt());
        assertTrue("an empty value is left out", !lastData().has("ticket_workflow_item_status_value"));
        assertEquals(11, notApplicable.ticketWorkflowItemStatus);
    }

    @Test
    public void itemActionsCallTheirOwnEndpoints() throws Exception {
        // Acknowledge, reopen and cancel each call a path built from the ticket id and the item
        // id, not the shared status path; the returned acknowledged flag or status shows that the
        // reply was stored.
        WorkflowItemUpdateEntity ack = pendingUpdate(201);
        assertEquals(1, submitted(SubmitWorkflowWorker.generateStandardRequest(ack.id,
                SubmitWorkflowWorker.TYPE_ACK, ack, ""), ack).ticketWorkflowItemAcknowledged);
        assertEquals("/api/ticket/101/workflow/201/ack", lastCall().path);

        db.clearAllTables();
        WorkflowItemUpdateEntity reopen = pendingUpdate(201);
        assertEquals(4, submitted(SubmitWorkflowWorker.generateStandardRequest(reopen.id,
                SubmitWorkflowWorker.TYPE_REOPEN, reopen, ""), reopen).ticketWorkflowItemStatus);
        assertEquals("/api/ticket/101/workflow/201/reopen", lastCall().path);

        db.clearAllTables();
        WorkflowItemUpdateEntity cancel = pendingUpdate(210);
        assertEquals(14, submitted(SubmitWorkflowWorker.generateStandardRequest(cancel.id,
                SubmitWorkflowWorker.TYPE_CANCEL, cancel, ""), cancel).ticketWorkflowItemStatus);
        assertEquals("/api/ticket/101/workflow/210/cancel", lastCall().path);
    }

    @Test
    public void checklistSignatureAndSafetyCheckSendTheirPayloads() throws Exception {
        WorkflowItemUpdateEntity checklist = pendingUpdate(208);
        TicketChecklistValueUpdateEntity answer = new TicketChecklistValueUpdateEntity();
        answer.idTicketWorkflowItem = 208;
        answer.checklistItem = "Cones placed";
        answer.checklistValue = "Yes";
        // Checklist answers are saved as separate update rows for item 208; once they are
        // submitted they must be deleted, and the stored status value becomes the JSON text of the
        // sent array.
        db.workflowDao().saveTicketChecklistValueUpdate(answer);
        JsonObject value = new JsonObject();
        value.addProperty("cones_placed", "Yes");
        JsonObject data = new JsonObject();
        data.addProperty("id_ticket", 101);
        data.addProperty("id_ticket_workflow_item", 208);
        WorkflowItemEntity afterChecklist = submitted(SubmitWorkflowWorker.generateCheckListRequest(checklist.id, 101,
                208, Collections.singletonList(value), data), checklist);
        assertEquals("/api/ticket/workflow/checklist", lastCall().path);
        assertEquals("[{\"cones_placed\":\"Yes\"}]", afterChecklist.ticketWorkflowItemStatusValue);
        assertTrue(db.workflowDao().getTicketChecklistValueUpdates(208).isEmpty());

        db.clearAllTables();
        WorkflowItemUpdateEntity signature = pendingUpdate(201);
        // The signature is set on the pending update and saved again under the same id.
        // generateDataRequest receives only ids and the data text, so the signature in the sent
        // call can only come from this stored row.
        signature.signature = "c2lnbmVk";
        db.workflowDao().saveWorkflowItemUpdate(signature);
        JsonObject signatureData = new JsonObject();
        signatureData.addProperty("id_ticket_workflow_item", 201);
        assertEquals("c2lnbmVk", submitted(SubmitWorkflowWorker.generateDataRequest(signature.id, 101, 201,
                signatureData.toString()), signature).signature);
        assertEquals("c2lnbmVk", lastCall().params.get("signature"));

        db.clearAllTables();
        WorkflowItemUpdateEntity safety = pendingUpdate(209);
        // For TYPE_SAFETY_CHECK the value argument is a complete JSON payload that is sent
        // unchanged as the data parameter to the questionnaire path.
        String check = "{\"id_ticket_workflow_item\":209,\"id_ticket\":101,\"ticket_workflow_item_status\":10}";
        assertEquals(1, submitted(SubmitWorkflowWorker.generateStandardRequest(safety.id,
                SubmitWorkflowWorker.TYPE_SAFETY_CHECK, safety, check), safety).ticketWorkflowItemAcknowledged);
        assertEquals("/api/ticket/workflow/questionnaire", lastCall().path);
        assertEquals(check, lastCall().params.get("data"));
    }

    @Test
    public void aFailedCallRetriesAndIsAbandonedPastTheRetryLimit() throws Exception {
        // With the backend unavailable, the first run ends as a retry: ENQUEUED with one attempt
        // counted, and the pending update kept for the next try.
        backend.setAvailable(false);
        WorkflowItemUpdateEntity update = pendingUpdate(201);
        OneTimeWorkRequest request = SubmitWorkflowWorker.generateStandardRequest(update.id,
                SubmitWorkflowWorker.TYPE_ACK, update, "");
        WorkInfo info = run(request);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
        assertNotNull(db.workflowDao().getWorkflowItemUpdate(update.id));

        // The run after RETRY_NORMAL retries, as WorkManager would start it.
        int callsBefore = backend.calls().size();
        // Building the worker directly, with the request's id and input and a run count of
        // RETRY_NORMAL + 1 (one past the limit), gives that attempt without waiting for
        // WorkManager's backoff.
        SubmitWorkflowWorker last = TestWorkerBuilder.from(RuntimeEnvironment.getApplication(), SubmitWorkflowWorker.class,
                        Executors.newSingleThreadExecutor())
                .setWorkerFactory(factory).setId(request.getId()).setInputData(request.getWorkSpec().input)
                .setRunAttemptCount(SubmitWorkflowWorker.RETRY_NORMAL + 1).build();
        // Called on the test thread, the run past the limit returns Failure without contacting the
        // backend, removes the pending update and the queue row, and stores no item.
        assertTrue(last.doWork() instanceof ListenableWorker.Result.Failure);
        assertEquals("the abandoning run sends nothing", callsBefore, backend.calls().size());
        assertNull(db.workflowDao().getWorkflowItemUpdate(update.id));
        assertNull(db.workerSubmissionDao().getWorkerSubmission(request.getId().toString()));
        assertTrue(db.workflowDao().getWorkflowItems(101, 0).isEmpty());
    }
}
