/*
 * Shows one text field for the item that newIntent serialises into the intent, titled with the
 * item's name. The done action copies the item into a pending update that has the closing status
 * and the typed value, then hands that update to submit.
 */
package com.ralrimex.taskone.ui.workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.translation.TranslationUtils;
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker;
import com.ralrimex.taskone.R;

/** Closes a workflow item with a value the user writes, such as a text item's answer. */
public class CloseWorkflowActivity extends WorkflowItemActivity {
    private EditText value;

    public static Intent newIntent(Context context, WorkflowItemEntity item) {
        return itemIntent(context, CloseWorkflowActivity.class, item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(item().workflowItemName);
        value = new EditText(this);
        value.setHint(TranslationUtils.translate("Value"));
        setContentView(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other menu action is left to the base class.
        if (menuItem.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        }
        WorkflowItemEntity item = item();
        // Waiting for approval, not closed, when the item requires approval.
        int status = closedStatus(item);
        // Trimmed, so a field of only spaces is sent as an empty value.
        String statusValue = value.getText().toString().trim();
        WorkflowItemUpdateEntity update = new WorkflowItemUpdateEntity(item);
        update.ticketWorkflowItemStatus = status;
        update.ticketWorkflowItemStatusValue = statusValue;
        // The update is already built on the main thread, so the supplier only returns it. The
        // request is made once submit has the id of the saved update.
        submit(() -> update, id -> SubmitWorkflowWorker.generateStandardRequest(id, status, update, statusValue));
        return true;
    }
}
