/*
 * Tests the workflow repository against an in-memory Room database and the local test backend.
 * Every executor runs its task on the calling thread, so each load completes within the call plus
 * one idle of the main looper. The first test shows that a pending local update replaces the
 * matching backend item when the backend cannot be reached, while the result still reports an
 * error. The second test checks that SelectableItem survives a round trip through its string form.
 */
package com.caltetor.data.repository.taskone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.caltetor.data.AppExecutors;
import com.caltetor.data.Resource;
import com.caltetor.data.SelectableItem;
import com.caltetor.data.Status;
import com.caltetor.data.local.AppDatabase;
import com.caltetor.data.local.computed.taskone.WorkflowData;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.remote.ServiceGenerator;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executor;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class WorkflowRepositoryTest {
    private StandInBackend backend;
    private AppDatabase db;
    private WorkflowRepository repository;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        backend = StandInBackend.start();
        SessionManager.initialize(context).load().setEndPoint(backend.apiUrl());
        // allowMainThreadQueries is required because the direct executors run every Room query on
        // the test thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        // One inline executor serves all three slots of AppExecutors, so getWorkflowData starts no
        // background thread that the test would have to wait for.
        Executor direct = Runnable::run;
        repository = new WorkflowRepository(db.workflowDao(), ServiceGenerator.createService(TicketService.class),
                new AppExecutors(direct, direct, direct));
    }

    @After
    public void tearDown() {
        backend.stop();
        db.close();
    }

    private Resource<WorkflowData> load(boolean remote) {
        // Idling the main looper runs the posted LiveData updates, so getValue returns the latest
        // Resource and not an earlier loading value.
        LiveData<Resource<WorkflowData>> data = repository.getWorkflowData(101, 0, remote, true);
        shadowOf(Looper.getMainLooper()).idle();
        return data.getValue();
    }

    @Test
    public void showsTheBackendsItemsWithPendingUpdatesInTheirPlace() {
        Resource<WorkflowData> fetched = load(true);
        assertEquals(Status.SUCCESS, fetched.status);
        List<WorkflowItemEntity> items = fetched.data.workflowItems.get("Repair");
        assertEquals(12, items.size());
        assertEquals("Ongoing", items.get(0).statusFromDB.statusName);

        // The update is built from the third fetched item, given the closed status and the
        // matching status row looked up from the database, and saved as a pending change.
        WorkflowItemUpdateEntity update = new WorkflowItemUpdateEntity(items.get(2));
        update.ticketWorkflowItemStatus = WorkflowItemEntity.STATUS_CLOSED;
        update.statusFromDB = db.workflowDao().getStatusByStatusValue(WorkflowItemEntity.STATUS_CLOSED);
        db.workflowDao().saveWorkflowItemUpdate(update);
        // With the backend down, the second load reports ERROR but still carries local data, in
        // which item index 2 (id 203) shows the update's status 10 and name Closed instead of the
        // fetched values.
        backend.setAvailable(false);
        Resource<WorkflowData> offline = load(true);
        assertEquals(Status.ERROR, offline.status);
        WorkflowItemEntity shown = offline.data.workflowItems.get("Repair").get(2);
        assertEquals(203, shown.idTicketWorkflowItem);
        assertEquals(10, shown.ticketWorkflowItemStatus);
        assertEquals("Closed", shown.statusFromDB.statusName);
    }

    @Test
    public void aSelectableItemSurvivesItsTextForm() {
        // toString output must parse back to the same name and value even when the name contains a
        // comma, and text that is not in that form gives null.
        SelectableItem item = SelectableItem.fromString(new SelectableItem("Elm Street, cabinet", "501").toString());
        assertEquals("Elm Street, cabinet", item.getName());
        assertEquals("501", item.getValue());
        assertNull(SelectableItem.fromString("not an item"));
    }
}
