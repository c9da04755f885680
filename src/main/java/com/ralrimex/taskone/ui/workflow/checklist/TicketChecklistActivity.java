/*
 * Builds a checklist screen from the values stored under idWorkflowItem. The values are loaded on
 * the disk thread and turned into checkboxes on the main thread. The done action reads every box
 * into JSON answers keyed by KEY_ITEM and KEY_VALUE, then gives submit a supplier. On the disk
 * thread, that supplier saves one pending checklist value per answer and closes the workflow item
 * with the answers as its status value. It also writes the chosen status into the request data.
 */
package com.ralrimex.taskone.ui.workflow.checklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.caltetor.data.local.entity.taskone.TicketChecklistValueUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowValueItem;
import com.caltetor.data.utils.NXOGsonUtils;
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker;
import com.google.gson.JsonObject;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.ui.workflow.WorkflowItemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A workflow item's checklist: each of the item's values is an entry to tick. Done closes the item
 * with the answers, "Yes" or "No" for each entry, and queues the checklist to be sent.
 */
public class TicketChecklistActivity extends WorkflowItemActivity {
    /**
     * TicketChecklistSubmissionValueActivity parses saved answers with these same keys, so
     * changing one here breaks reading answers saved earlier.
     */
    static final String KEY_ITEM = "checklist_item";
    static final String KEY_VALUE = "checklist_value";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ID_WORKFLOW_ITEM = "id_workflow_item";
    private static final String EXTRA_ID_TICKET_WORKFLOW_ITEM = "id_ticket_workflow_item";
    private static final String EXTRA_ID_TICKET = "id_ticket";

    /**
     * Filled on the main thread once the values load, and read by the done action; a tap before
     * loading finishes submits no answers.
     */
    private final List<CheckBox> entries = new ArrayList<>();

    public static Intent newIntent(Context context, String title, long idWorkflowItem, long idTicketWorkflowItem,
                                   int idTicket) {
        return new Intent(context, TicketChecklistActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ID_WORKFLOW_ITEM, idWorkflowItem)
                .putExtra(EXTRA_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem)
                .putExtra(EXTRA_ID_TICKET, idTicket);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        // newIntent puts this id as a long; it is narrowed to int for the DAO query.
        int idWorkflowItem = (int) getIntent().getLongExtra(EXTRA_ID_WORKFLOW_ITEM, 0);
        appExecutors.diskIO().execute(() -> {
            List<WorkflowValueItem> values = workflowDao.getWorkflowItemValues(idWorkflowItem);
            // Views may only be created and added on the main thread, hence the hop back from the
            // disk thread.
            appExecutors.mainThread().execute(() -> {
                for (WorkflowValueItem value : values) {
                    CheckBox entry = new CheckBox(this);
                    // The checkbox label is also the item text that is saved in its answer.
                    entry.setText(value.workflowItemListValue);
                    entries.add(entry);
                    list.addView(entry);
                }
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        }
        // idTicket was put as an int and is read as one; the two workflow ids were put as longs.
        int idTicket = getIntent().getIntExtra(EXTRA_ID_TICKET, 0);
        long idTicketWorkflowItem = getIntent().getLongExtra(EXTRA_ID_TICKET_WORKFLOW_ITEM, 0);
        List<JsonObject> answers = new ArrayList<>();
        for (CheckBox entry : entries) {
            JsonObject answer = new JsonObject();
            answer.addProperty(KEY_ITEM, entry.getText().toString());
            // A ticked entry labelled "Helmet worn" gives checklist_item "Helmet worn" and
            // checklist_value "Yes".
            answer.addProperty(KEY_VALUE, entry.isChecked() ? "Yes" : "No");
            answers.add(answer);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id_ticket", idTicket);
        data.addProperty("id_ticket_workflow_item", idTicketWorkflowItem);
        // The supplier runs on the disk thread inside submit, so the DAO calls here stay off the
        // main thread.
        submit(() -> {
            for (JsonObject answer : answers) {
                TicketChecklistValueUpdateEntity value = new TicketChecklistValueUpdateEntity();
                value.idTicketWorkflowItem = idTicketWorkflowItem;
                value.checklistItem = answer.get(KEY_ITEM).getAsString();
                value.checklistValue = answer.get(KEY_VALUE).getAsString();
                workflowDao.saveTicketChecklistValueUpdate(value);
            }
            // The item comes from the database, so closedStatus sees its stored approval flag.
            WorkflowItemEntity item = workflowDao.getWorkflowItem((int) idTicketWorkflowItem);
            WorkflowItemUpdateEntity update = new WorkflowItemUpdateEntity(item);
            update.ticketWorkflowItemStatus = closedStatus(item);
            // Stores the answers as a JSON array, which is the form
            // TicketChecklistSubmissionValueActivity later parses.
            update.ticketWorkflowItemStatusValue = NXOGsonUtils.getInstance().toJson(answers);
            // Runs before submit applies the request builder, so the request data carries the
            // status; it must stay after the status is chosen.
            data.addProperty("ticket_workflow_item_status", update.ticketWorkflowItemStatus);
            return update;
        }, id -> SubmitWorkflowWorker.generateCheckListRequest(id, idTicket, idTicketWorkflowItem, answers, data));
        return true;
    }
}
