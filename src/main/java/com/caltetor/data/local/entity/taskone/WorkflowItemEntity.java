package com.caltetor.data.local.entity.taskone;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One workflow item of a ticket as the backend sends it (snake-case JSON of these fields). The
 * is... rules below decide which actions the item offers.
 *
 * Status codes: 0 or 1 ongoing, 2 closed and waiting for approval, 3 rejected, 4 reopened, 10
 * closed (approved), 11 not applicable, 13 draft, 14 cancelled.
 */
@Entity(tableName = "workflow_item")
public class WorkflowItemEntity {
    public static final int STATUS_WAITING_APPROVAL = 2;
    public static final int STATUS_REJECTED = 3;
    public static final int STATUS_REOPENED = 4;
    public static final int STATUS_CLOSED = 10;
    public static final int STATUS_NA = 11;
    public static final int STATUS_CANCELLED = 14;

    @PrimaryKey
    public int idTicketWorkflowItem;
    public int idTicket;
    public int idWorkflowItem;
    /** The parent item of a sub-workflow's items, 0 for the ticket's own workflow. */
    public int idTicketWorkflowItemParent;
    public String workflowName;
    public String workflowItemName;
    public int workflowItemType;
    /** The element of the item's type: button, datepicker, select, checklist, safetycheck, ... */
    public String workflowItemTypeElement;
    public int itemOrder;
    public int ticketWorkflowItemStatus;
    public String ticketWorkflowItemStatusValue;
    public String ticketWorkflowItemLastUpdatedBy;
    public String ticketWorkflowItemLastUpdatedByName;
    public String ticketWorkflowItemLastUpdated;
    public int ticketWorkflowItemAcknowledged;
    public String ticketWorkflowItemAcknowledgedBy;
    public String ticketWorkflowItemAcknowledgedByName;
    public String ticketWorkflowItemAcknowledgedDate;
    public int workflowItemPhotoRequired;
    /** Metres a photo may be taken from the nearest ticket location; 0 or less turns it off. */
    public double workflowItemGeofence;
    public int onlineOnly;
    public int approvalRequired;
    public int workflowItemCancelable;
    /** 1 where the item may be marked not applicable. */
    public int workflowItemNa;
    public int idForm;
    public int questionnaire;
    public int siteAffected;
    public int sitePriority;
    public int hasSubTickets;
    public int hasSubWorkflow;
    /** The name of an open item this one waits for, null when it waits for none. */
    public String dependentItemName;
    public String signature;
    public boolean hasAccess = true;
    @Embedded(prefix = "status_")
    public WorkflowStatusEntity statusFromDB;

    public WorkflowItemEntity() {
    }

    /** A copy of the item fields of another item, such as a pending update of this item. */
    @Ignore
    public WorkflowItemEntity(WorkflowItemEntity source) {
        try {
            for (Field field : WorkflowItemEntity.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(this, field.get(source));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getIdTicketWorkflowItem() {
        return idTicketWorkflowItem;
    }

    public int getIdTicket() {
        return idTicket;
    }

    public String getWorkflowItemName() {
        return workflowItemName;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    public int getWorkflowItemPhotoRequired() {
        return workflowItemPhotoRequired;
    }

    public int getTicketWorkflowItemAcknowledged() {
        return ticketWorkflowItemAcknowledged;
    }

    public String getTicketWorkflowItemAcknowledgedBy() {
        return ticketWorkflowItemAcknowledgedBy;
    }

    /** The user who gave the item its current status. */
    public String getTicketWorkflowItemStatusBy() {
        return ticketWorkflowItemLastUpdatedBy;
    }

    public String getSignature() {
        return signature;
    }

    private boolean isElement(String element) {
        return element.equalsIgnoreCase(workflowItemTypeElement);
    }

    public boolean isOngoing() {
        return ticketWorkflowItemStatus == 0 || ticketWorkflowItemStatus == 1;
    }

    public boolean isRejected() {
        return ticketWorkflowItemStatus == STATUS_REJECTED;
    }

    public boolean isReopened() {
        return ticketWorkflowItemStatus == STATUS_REOPENED;
    }

    public boolean isWaitingApproval() {
        return ticketWorkflowItemStatus == STATUS_WAITING_APPROVAL;
    }

    /** Closed, not applicable or cancelled: nothing is left to do on the item. */
    public boolean isDone() {
        return ticketWorkflowItemStatus == STATUS_CLOSED || ticketWorkflowItemStatus == STATUS_NA
                || ticketWorkflowItemStatus == STATUS_CANCELLED;
    }

    public boolean isNa() {
        return workflowItemNa == 1;
    }

    /** N/A is offered while the item may be marked so and is still open. */
    public boolean isWorkflowItemNa() {
        return isNa() && !isDone() && !isWaitingApproval();
    }

    public boolean isApprovalRequired() {
        return approvalRequired == 1;
    }

    public boolean isWorkflowItemCancelable() {
        return workflowItemCancelable == 1;
    }

    public boolean isHasAccess() {
        return hasAccess;
    }

    public boolean isChecklist() {
        return isElement("checklist");
    }

    public boolean isShowForm() {
        return idForm > 0;
    }

    public boolean isSiteCloseRequest() {
        return isElement("sitecloserequest");
    }

    public boolean isQuestionnaire() {
        return questionnaire == 1;
    }

    public boolean isSafetyCheckSendEnabled() {
        return isElement("safetycheck") && ticketWorkflowItemAcknowledged == 0;
    }

    public boolean isSafetyCheckReSendEnabled() {
        return isElement("safetycheck") && ticketWorkflowItemAcknowledged != 0 && !isDone();
    }

    /** A questionnaire's report exists once the item is closed. */
    public boolean isViewReportEnabled() {
        return isQuestionnaire() && (isDone() || isWaitingApproval());
    }

    public boolean isSiteAffected() {
        return siteAffected == 1;
    }

    public boolean isSitePriority() {
        return sitePriority == 1;
    }

    public boolean isShowSitesViewButton() {
        return isSiteAffected() || isSitePriority();
    }

    public boolean isShowSiteCloseButton() {
        return isSiteAffected() && !isDone() && !isWaitingApproval();
    }

    public boolean isShowSiteAssesConfirmBtn() {
        return isSitePriority() && isOngoing();
    }

    public boolean isShowSiteLayout() {
        return isShowSitesViewButton() || isShowSiteCloseButton() || isShowSiteAssesConfirmBtn();
    }

    /** Two buttons share the site row. */
    public boolean isSiteLayoutColumnFull() {
        return isShowSitesViewButton() && (isShowSiteCloseButton() || isShowSiteAssesConfirmBtn());
    }

    public boolean isShowSubticketsBtn() {
        return hasSubTickets == 1;
    }
}
