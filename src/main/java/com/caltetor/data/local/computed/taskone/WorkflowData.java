package com.caltetor.data.local.computed.taskone;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The workflow items of a ticket as shown: grouped by workflow name, each group in item order. */
public class WorkflowData {
    public final Map<String, List<WorkflowItemEntity>> workflowItems = new LinkedHashMap<>();
}
