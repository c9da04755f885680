package com.ralrimex.taskone.databinding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

/**
 * The binding adapters of a workflow item's row: which rows of actions it offers, and how its
 * status and values show. listType says which list the row is in; each list offers the same.
 */
public class WorkflowBinding {
    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static boolean isElement(WorkflowItemEntity item, String element) {
        return element.equalsIgnoreCase(item.workflowItemTypeElement);
    }

    /** Open: ongoing, rejected or reopened, and the user has access. */
    private static boolean isOpen(WorkflowItemEntity item) {
        return item != null && item.hasAccess && (item.isOngoing() || item.isRejected() || item.isReopened());
    }

    public static void setWorkflowAcknowledgeLayout(View view, WorkflowItemEntity item) {
        show(view, item != null && item.ticketWorkflowItemAcknowledged != 0);
    }

    public static void setSignatureLayout(View view, WorkflowItemEntity item) {
        show(view, isOpen(item) && isElement(item, "signature"));
    }

    /** The status's colour: a header's background, a text's colour, or another view's background. */
    public static void setWorkflowStatusColor(View view, WorkflowItemEntity item) {
        int color = Color.GRAY;
        if (item != null && item.statusFromDB != null && !TextUtils.isEmpty(item.statusFromDB.statusColor)) {
            color = Color.parseColor(item.statusFromDB.statusColor);
        }
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.argb(40, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    /** The item's signature, a PNG in base64; hidden while it has none. */
    public static void setWorkflowItemSignatureValue(ImageView view, WorkflowItemEntity item) {
        Bitmap bitmap = null;
        if (item != null && !TextUtils.isEmpty(item.signature)) {
            byte[] png = Base64.decode(item.signature, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        view.setImageBitmap(bitmap);
        show(view, bitmap != null);
    }

    /** The label of the action that the item's element calls for, such as "Signature". */
    public static void setWfItemTypeElementPlaceHolder(TextView view, WorkflowItemEntity item) {
        String element = item == null || item.workflowItemTypeElement == null ? "" : item.workflowItemTypeElement;
        String label = "safetycheck".equalsIgnoreCase(element) ? "Safety Check"
                : element.isEmpty() ? "" : Character.toUpperCase(element.charAt(0)) + element.substring(1);
        view.setText(TranslationUtils.translate(label));
    }

    public static void setWorkflowItemSubmissionValueVisibility(View view, WorkflowItemEntity item) {
        show(view, item != null && (!TextUtils.isEmpty(item.ticketWorkflowItemStatusValue)
                || !TextUtils.isEmpty(item.signature)));
    }

    public static void setWorkflowItemSubmissionValue(TextView view, WorkflowItemEntity item) {
        view.setText(item == null ? null : item.ticketWorkflowItemStatusValue);
    }

    public static void setSubWorkflowBtn(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && item.hasSubWorkflow == 1);
    }

    /** Acknowledge, N/A, close and the element's own action, while the item is open. */
    public static void setWorkflowCloseLayoutVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, isOpen(item) && !item.isChecklist() && !isElement(item, "accessrequest"));
    }

    public static void setWorkflowActionLayoutRequestAccessVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, isOpen(item) && isElement(item, "accessrequest"));
    }

    /** Reopen, and cancelling a closing that waits for approval, once the item is closed. */
    public static void setWorkflowReopenLayoutVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && item.hasAccess && (item.isDone() || item.isWaitingApproval()));
    }

    public static void setWorkflowApprovalLayoutVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && item.hasAccess && item.isWaitingApproval()
                && !item.isSiteCloseRequest() && !isElement(item, "accessrequest"));
    }

    public static void setWorkflowActionLayoutSiteCloseRequestApprovalVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && item.hasAccess && item.isWaitingApproval() && item.isSiteCloseRequest());
    }

    /** Sending the access code, or rejecting the request, once an access request waits for approval. */
    public static void setWorkflowActionLayoutAccessRequestCodeVisibility(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && item.hasAccess && item.isWaitingApproval() && isElement(item, "accessrequest"));
    }

    /** Shown while the item waits for another one. */
    public static void setWorkflowParentStatusText(View view, WorkflowItemEntity item, int listType) {
        show(view, item != null && !TextUtils.isEmpty(item.dependentItemName));
    }
}
