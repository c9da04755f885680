package com.ralrimex.taskone.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.AppTesting.await;
import static testing.AppTesting.io;
import static testing.AppTesting.db;

import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;

import androidx.databinding.DataBindingUtil;

import com.ralrimex.taskone.R;
import com.ralrimex.taskone.databinding.ItemWorkflowListBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StandInBackend;
import testing.AppTesting;

@RunWith(RobolectricTestRunner.class)
public class WorkflowDetailsActivityTest {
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

    private WorkflowDetailsActivity open(int idTicketWorkflowItem) throws Exception {
        WorkflowDetailsActivity activity = Robolectric.buildActivity(WorkflowDetailsActivity.class,
                WorkflowDetailsActivity.newIntent(AppTesting.app(), "Repair", 101, idTicketWorkflowItem)).setup().get();
        List<WorkInfo> fetch = WorkManager.getInstance(activity).getWorkInfosByTag("TICKET_LOAD_OFFLINE").get();
        if (!fetch.isEmpty()) {
            AppTesting.runWork(driver, fetch.get(0).getId());
        }
        await(() -> row(activity).getWorkflowItem() != null);
        return activity;
    }

    private static ItemWorkflowListBinding row(WorkflowDetailsActivity activity) {
        return DataBindingUtil.getBinding(activity.findViewById(R.id.wfItem));
    }

    @Test
    public void showsTheTitleAndTheBoundRowFetchingTheTicketFirst() throws Exception {
        WorkflowDetailsActivity activity = open(201);
        assertEquals("Repair #101 Workflow #201", activity.getSupportActionBar().getTitle().toString());
        assertEquals(1, io(() -> db().ticketDao().getTicketLocations(101)).size());
        ItemWorkflowListBinding row = row(activity);
        assertTrue(row.btnAck.isShown());
        assertTrue(row.btnNa.isShown());
        assertTrue(row.btnClose.isShown());
        assertFalse(row.btnChecklist.isShown());
        assertFalse(row.btnApprove.isShown());
    }
}
