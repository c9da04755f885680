/*
 * Loads a ticket's workflow for the screens. getWorkflowData may first refresh the stored copy
 * from the backend, then reads it back through the DAO on the disk executor and posts the outcome
 * to a LiveData that starts at LOADING. fetchWorkflow writes the backend's lists into the DAO and
 * reports a failure as a string. loadWorkflow merges pending updates into the stored items, fills
 * in each status and groups the items by workflow name.
 */
package com.caltetor.data.repository.taskone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltetor.data.AppExecutors;
import com.caltetor.data.Resource;
import com.caltetor.data.local.computed.taskone.WorkflowData;
import com.caltetor.data.local.dao.taskone.WorkflowDao;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity;
import com.caltetor.data.remote.model.taskone.WorkflowResponse;
import com.caltetor.data.remote.services.taskone.TicketService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * A ticket's workflow from the local database and the backend. What is shown is the stored items
 * with each one's pending local update in its place, so a change shows before it is sent.
 */
@Singleton
public class WorkflowRepository {
    /**
     * Read by loadWorkflow and written by fetchWorkflow.
     */
    private final WorkflowDao workflowDao;
    /**
     * Its calls run synchronously, so they are made only from the disk executor.
     */
    private final TicketService ticketService;
    private final AppExecutors appExecutors;

    @Inject
    public WorkflowRepository(WorkflowDao workflowDao, TicketService ticketService, AppExecutors appExecutors) {
        this.workflowDao = workflowDao;
        this.ticketService = ticketService;
        this.appExecutors = appExecutors;
    }

    /**
     * True for a path ending in a common video extension, in any letter case: "CLIP.MP4" gives
     * true, while null or "a.mp3" gives false.
     */
    public static boolean isVideoFile(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mkv")
                || lower.endsWith(".webm") || lower.endsWith(".mov");
    }

    /**
     * The items of a ticket under a parent item (0: the ticket's own workflow), with their pending
     * updates in their place where showPending is set. With remote, the backend's copy is stored
     * first; when it can't be had, the local copy is shown with ERROR.
     */
    public LiveData<Resource<WorkflowData>> getWorkflowData(int idTicket, int idParent, boolean remote,
                                                            boolean showPending) {
        // Starts at LOADING so observers see the request at once; the worker posts the outcome
        // later.
        MutableLiveData<Resource<WorkflowData>> result = new MutableLiveData<>(Resource.loading(null));
        appExecutors.diskIO().execute(() -> {
            String error = remote ? fetchWorkflow(idTicket) : null;
            // The local copy is read even after a failed fetch, so ERROR still carries the last
            // stored data.
            WorkflowData data = loadWorkflow(idTicket, idParent, showPending);
            result.postValue(error == null ? Resource.success(data) : Resource.error(error, data));
        });
        return result;
    }

    private String fetchWorkflow(int idTicket) {
        try {
            // execute blocks until the backend answers, which is why this runs on the disk
            // executor.
            Response<WorkflowResponse> response = ticketService.getTicketWorkflow(idTicket).execute();
            WorkflowResponse body = response.body();
            // A failed status or an empty body gives an error such as "HTTP 500", and nothing is
            // stored.
            if (!response.isSuccessful() || body == null) {
                return "HTTP " + response.code();
            }
            // Lookup tables are saved before the items that use them; a list absent from the
            // answer is skipped, so this fetch leaves its stored rows alone.
            if (body.statuses != null) workflowDao.saveStatuses(body.statuses);
            if (body.workflowItemTypes != null) workflowDao.saveWorkflowItemTypes(body.workflowItemTypes);
            if (body.workflowValueItems != null) workflowDao.saveWorkflowItemValues(body.workflowValueItems);
            if (body.workflowItems != null) workflowDao.saveWorkflowItems(body.workflowItems);
            return null;
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    private WorkflowData loadWorkflow(int idTicket, int idParent, boolean showPending) {
        // Keyed by item id in the DAO's order, so a pending update takes its item's place without
        // moving it.
        Map<Integer, WorkflowItemEntity> items = new LinkedHashMap<>();
        for (WorkflowItemEntity item : workflowDao.getWorkflowItems(idTicket, idParent)) {
            items.put(item.idTicketWorkflowItem, item);
        }
        for (WorkflowItemUpdateEntity update : workflowDao.getWorkflowItemUpdates(idTicket)) {
            // Only updates of items under this parent are used: with items 5 and 9 and updates of
            // 9 and 12, the result is 5 and the update of 9. With showPending off, no update is
            // used.
            if (showPending && items.containsKey(update.idTicketWorkflowItem)) {
                items.put(update.idTicketWorkflowItem, new WorkflowItemEntity(update));
            }
        }
        WorkflowData data = new WorkflowData();
        for (WorkflowItemEntity item : items.values()) {
            if (item.statusFromDB == null) {
                item.statusFromDB = workflowDao.getStatusByStatusValue(item.ticketWorkflowItemStatus);
            }
            // Items are grouped by workflow name, and each group keeps the order above.
            List<WorkflowItemEntity> group = data.workflowItems.get(item.workflowName);
            if (group == null) {
                group = new ArrayList<>();
                data.workflowItems.put(item.workflowName, group);
            }
            group.add(item);
        }
        return data;
    }

    /** The stored type, SUCCESS with null data for a type this device does not know. */
    public LiveData<Resource<WorkflowItemTypeEntity>> getWorkflowItemType(int idWorkflowItemType) {
        MutableLiveData<Resource<WorkflowItemTypeEntity>> result = new MutableLiveData<>(Resource.loading(null));
        // Reads only the local table and makes no backend call.
        appExecutors.diskIO().execute(() ->
                result.postValue(Resource.success(workflowDao.getWorkflowItemType(idWorkflowItemType))));
        return result;
    }
}
