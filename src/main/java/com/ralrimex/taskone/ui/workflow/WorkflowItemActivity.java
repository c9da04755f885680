package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.caltetor.data.AppExecutors;
import com.caltetor.data.local.dao.taskone.WorkflowDao;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.session.User;
import com.caltetor.data.utils.NXOGsonUtils;
import com.ralrimex.taskone.R;

import java.util.Date;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The base of the screens that change a workflow item for the workflow screen: each saves its
 * change as a pending update, queues the work that sends it, and returns that work's id under
 * "uuid".
 */
public abstract class WorkflowItemActivity extends AppCompatActivity {
    private static final String EXTRA_WORKFLOW_ITEM = "workflow_item";

    @Inject
    protected WorkflowDao workflowDao;
    @Inject
    protected AppExecutors appExecutors;

    protected static Intent itemIntent(Context context, Class<? extends WorkflowItemActivity> screen,
                                       WorkflowItemEntity item) {
        return new Intent(context, screen).putExtra(EXTRA_WORKFLOW_ITEM, NXOGsonUtils.getInstance().toJson(item));
    }

    /** The item the screen was opened for with itemIntent. */
    protected WorkflowItemEntity item() {
        return NXOGsonUtils.getInstance().fromJson(getIntent().getStringExtra(EXTRA_WORKFLOW_ITEM), WorkflowItemEntity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_multi_select, menu);
        return true;
    }

    /**
     * On the disk thread: makes the update, records it as the signed-in user's change now, saves
     * it, and queues the request built for its id after the item's earlier work.
     */
    protected void submit(Supplier<WorkflowItemUpdateEntity> change, Function<Long, OneTimeWorkRequest> request) {
        appExecutors.diskIO().execute(() -> {
            WorkflowItemUpdateEntity update = change.get();
            User user = SessionManager.getInstance().getUser();
            update.ticketWorkflowItemLastUpdatedBy = user.getPtid();
            update.ticketWorkflowItemLastUpdatedByName = user.getFullName();
            update.ticketWorkflowItemLastUpdated = new Date().toString();
            update.statusFromDB = workflowDao.getStatusByStatusValue(update.ticketWorkflowItemStatus);
            OneTimeWorkRequest work = request.apply(workflowDao.saveWorkflowItemUpdate(update));
            WorkManager.getInstance(this).enqueueUniqueWork(String.valueOf(update.idTicketWorkflowItem),
                    ExistingWorkPolicy.APPEND_OR_REPLACE, work);
            appExecutors.mainThread().execute(() -> {
                setResult(RESULT_OK, new Intent().putExtra("uuid", work.getId()));
                finish();
            });
        });
    }

    /** The status that closing the item gives: waiting for approval where it needs one. */
    protected static int closedStatus(WorkflowItemEntity item) {
        return item.isApprovalRequired() ? WorkflowItemEntity.STATUS_WAITING_APPROVAL : WorkflowItemEntity.STATUS_CLOSED;
    }
}
