package com.ralrimex.taskone.ui.details;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.caltetor.data.Resource;
import com.caltetor.data.local.computed.taskone.WorkflowData;
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity;
import com.caltetor.data.repository.taskone.WorkflowRepository;

import javax.inject.Inject;

/**
 * The workflow screen's state: the ticket and item it shows, the parent item of the workflow they
 * are in (0: the ticket's own), the last data loaded, and the file a camera capture goes to.
 */
public class DetailViewModel extends ViewModel {
    public int idTicket;
    public int idTicketWorkflowItem;
    public int workflowParent;
    public WorkflowData workflowData;

    private final WorkflowRepository workflowRepository;
    private Uri mCurrentFilePathUrl;

    @Inject
    public DetailViewModel(WorkflowRepository workflowRepository) {
        this.workflowRepository = workflowRepository;
    }

    public LiveData<Resource<WorkflowData>> getWorkflowData(int idTicket, int workflowParent, boolean remote,
                                                            boolean showPending) {
        return workflowRepository.getWorkflowData(idTicket, workflowParent, remote, showPending);
    }

    public LiveData<Resource<WorkflowItemTypeEntity>> getWorkflowItemType(int idWorkflowItemType) {
        return workflowRepository.getWorkflowItemType(idWorkflowItemType);
    }

    public Uri getmCurrentFilePathUrl() {
        return mCurrentFilePathUrl;
    }

    public void setmCurrentFilePathUrl(Uri mCurrentFilePathUrl) {
        this.mCurrentFilePathUrl = mCurrentFilePathUrl;
    }
}
