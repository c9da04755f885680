package com.ralrimex.taskone.utils;

import android.text.TextUtils;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

/** The texts of a workflow item's row. */
public class IMSStringUtils {
    /** "WID: 201 - Ongoing": the item's id and status. */
    public static String formatWorkflowTitle(WorkflowItemEntity item) {
        if (item == null) {
            return "";
        }
        String title = "WID: " + item.idTicketWorkflowItem;
        return item.statusFromDB == null ? title
                : title + " - " + TranslationUtils.translate(item.statusFromDB.statusName);
    }

    /** Who gave the item its status, and when; empty before anyone has. */
    public static String formatStatusByText(WorkflowItemEntity item) {
        if (item == null || TextUtils.isEmpty(item.ticketWorkflowItemLastUpdatedByName)) {
            return "";
        }
        return TranslationUtils.translate("Updated by") + " " + item.ticketWorkflowItemLastUpdatedByName
                + " - " + item.ticketWorkflowItemLastUpdated;
    }

    /** Who acknowledged the item, and when; empty while it is not acknowledged. */
    public static String formatAcknowledgeByText(WorkflowItemEntity item) {
        if (item == null || item.ticketWorkflowItemAcknowledged == 0) {
            return "";
        }
        return TranslationUtils.translate("Acknowledged by") + " " + item.ticketWorkflowItemAcknowledgedByName
                + " - " + item.ticketWorkflowItemAcknowledgedDate;
    }

    /** The open item this one waits for; empty when it waits for none. */
    public static String formatDependentText(WorkflowItemEntity item) {
        if (item == null || TextUtils.isEmpty(item.dependentItemName)) {
            return "";
        }
        return TranslationUtils.translate("Waiting for") + " " + item.dependentItemName;
    }

    public static String toCSV(String[] values) {
        return TextUtils.join(",", values);
    }
}
