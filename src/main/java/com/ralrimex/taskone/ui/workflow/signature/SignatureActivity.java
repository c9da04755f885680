/*
 * A signature pad fills the screen. The done action refuses an empty pad. Otherwise it encodes the
 * drawn bitmap as PNG in one-line base64. It then hands submit a supplier that loads the workflow
 * item from the database and sets the signature on its pending update.
 */
package com.ralrimex.taskone.ui.workflow.signature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.Toast;

import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.translation.TranslationUtils;
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.ui.workflow.WorkflowItemActivity;

import java.io.ByteArrayOutputStream;

/** Captures a signature for a workflow item and queues it, as a PNG in base64, to be sent. */
public class SignatureActivity extends WorkflowItemActivity {
    private static final String EXTRA_ID_TICKET = "id_ticket";
    private static final String EXTRA_ID_TICKET_WORKFLOW_ITEM = "id_ticket_workflow_item";

    private SignaturePad signaturePad;

    public static Intent newIntent(Context context, int idTicket, int idTicketWorkflowItem) {
        return new Intent(context, SignatureActivity.class)
                .putExtra(EXTRA_ID_TICKET, idTicket)
                .putExtra(EXTRA_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TranslationUtils.translate("Signature"));
        signaturePad = new SignaturePad(this, null);
        setContentView(signaturePad);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(menuItem);
        }
        // An untouched pad gets a short prompt and the screen stays open; returning true marks the
        // tap as handled.
        if (signaturePad.isEmpty()) {
            Toast.makeText(this, TranslationUtils.translate("Please sign first"), Toast.LENGTH_SHORT).show();
            return true;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument.
        signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on a single line, with no line breaks.
        String signature = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        int idTicket = getIntent().getIntExtra(EXTRA_ID_TICKET, 0);
        // newIntent put both ids as ints; a missing extra reads as 0.
        int idTicketWorkflowItem = getIntent().getIntExtra(EXTRA_ID_TICKET_WORKFLOW_ITEM, 0);
        JsonObject data = new JsonObject();
        data.addProperty("id_ticket", idTicket);
        data.addProperty("id_ticket_workflow_item", idTicketWorkflowItem);
        submit(() -> {
            // Runs on the disk thread inside submit; the signature string was computed earlier on
            // the main thread and is only attached here.
            WorkflowItemUpdateEntity update = new WorkflowItemUpdateEntity(workflowDao.getWorkflowItem(idTicketWorkflowItem));
            update.signature = signature;
            return update;
        }, id -> SubmitWorkflowWorker.generateDataRequest(id, idTicket, idTicketWorkflowItem, data.toString()));
        return true;
    }
}
