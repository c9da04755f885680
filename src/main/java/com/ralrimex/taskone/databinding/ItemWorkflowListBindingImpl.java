/*
 * Binds a WorkflowItemEntity and three flags (listType, isMyTask, isAllTaskMode) onto one list row
 * of workflow actions, deciding which buttons and rows are visible, how wide each row is, and
 * which texts, avatars and colors it shows. The constructor takes the views out of the array
 * filled by mapBindings, passes some to the superclass and keeps the rest as fields, then marks a
 * full rebind. Each setter stores its value, sets its own bit in mDirtyFlags under the object lock
 * and schedules a rebind. executeBindings later takes and clears that mask and updates only the
 * view groups whose inputs changed. Layouts that depend on listType, and the status colors,
 * signatures and submission values, are handed to WorkflowBinding, while formatted texts come from
 * IMSStringUtils.
 */
package com.ralrimex.taskone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrimex.taskone.BR;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.utils.IMSStringUtils;
import com.caltetor.core.databinding.ImageBindingAdapter;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;

/**
 * Keeps one dirty mask in which setListType sets 0x1, setIsMyTask 0x2, setIsAllTaskMode 0x4,
 * setWorkflowItem 0x20 and invalidateAll 0x40. Every update block in executeBindings tests a
 * combination that includes 0x40, so a full rebind refreshes all of them. The mask starts as all
 * bits set from its initializer, but the constructor's invalidateAll replaces it with 0x40 before
 * any binding runs. Every read and write of it outside its declaration happens inside
 * synchronized(this).
 */
public class ItemWorkflowListBindingImpl extends ItemWorkflowListBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives binding slots 74 to 85 to views that mapBindings must locate by id; the constructor
     * reads each of these slots when it passes views to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot put here must stay below the array size of 86 given to mapBindings in the
        // constructor, or reading that slot fails.
        sViewsWithIds.put(R.id.comments, 74);
        sViewsWithIds.put(R.id.departments, 75);
        sViewsWithIds.put(R.id.teams, 76);
        sViewsWithIds.put(R.id.btnChecklist, 77);
        sViewsWithIds.put(R.id.btnForm, 78);
        sViewsWithIds.put(R.id.btnClose, 79);
        sViewsWithIds.put(R.id.btnSendRequestAccess, 80);
        sViewsWithIds.put(R.id.btnReopen, 81);
        sViewsWithIds.put(R.id.btnCancel, 82);
        sViewsWithIds.put(R.id.btnReject, 83);
        sViewsWithIds.put(R.id.btnApprove, 84);
        sViewsWithIds.put(R.id.btnSiteCloseRequestApproval, 85);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Hidden only when no item is bound; every other view is still updated in that case.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.ImageView signatureImage;
    @NonNull
    private final android.widget.TextView viewReportText;
    @NonNull
    private final android.widget.TextView showSubTicketsText;
    @NonNull
    private final android.widget.ImageView statusByAvatar;
    @NonNull
    private final android.widget.TextView statusByText;
    @NonNull
    private final android.widget.ImageView acknowledgedByAvatar;
    @NonNull
    private final android.widget.TextView acknowledgedByText;
    /**
     * Its visibility depends only on isMyTask and isAllTaskMode, never on fields of the item.
     */
    @NonNull
    private final android.widget.LinearLayout myTaskLayout;
    @NonNull
    private final android.widget.LinearLayout checklistLayout;
    @NonNull
    private final android.widget.TextView ackChecklistText;
    @NonNull
    private final android.widget.TextView checklistText;
    @NonNull
    private final android.widget.LinearLayout formLayout;
    /**
     * Receives both the formatted workflow title and the status color of the item.
     */
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView ackFormText;
    @NonNull
    private final android.widget.TextView viewFormText;
    /**
     * Only its weight sum is derived from item flags here; its visibility is set by
     * WorkflowBinding together with listType.
     */
    @NonNull
    private final android.widget.LinearLayout closeLayout;
    @NonNull
    private final android.widget.TextView ackSiteAccessText;
    @NonNull
    private final android.widget.TextView naText;
    @NonNull
    private final android.widget.TextView promptCloseText;
    @NonNull
    private final android.widget.LinearLayout requestAccessLayout;
    @NonNull
    private final android.widget.TextView ackRequestText;
    @NonNull
    private final android.widget.TextView naRequestText;
    @NonNull
    private final android.widget.TextView sendAccessCodeText;
    @NonNull
    private final android.widget.LinearLayout siteLayout;
    @NonNull
    private final android.widget.TextView viewSiteText;
    @NonNull
    private final android.widget.TextView closeSiteText;
    @NonNull
    private final android.widget.TextView descText;
    /**
     * All three placeholders get the same WorkflowBinding call with the same item.
     */
    @NonNull
    private final android.widget.TextView elementPlaceholder1;
    @NonNull
    private final android.widget.LinearLayout reopenLayout;
    @NonNull
    private final android.widget.TextView reopenText;
    @NonNull
    private final android.widget.TextView elementPlaceholder2;
    @NonNull
    private final android.widget.TextView resendSafetyCheckText;
    @NonNull
    private final android.widget.TextView elementPlaceholder3;
    @NonNull
    private final android.widget.TextView cancelText;
    /**
     * Filled through TextBinding.setSanitizedText rather than the plain text adapter used for the
     * other texts.
     */
    @NonNull
    private final android.widget.TextView workflowItemNameText;
    @NonNull
    private final android.widget.LinearLayout approvalLayout;
    @NonNull
    private final android.widget.TextView rejectText;
    @NonNull
    private final android.widget.TextView approveText;
    @NonNull
    private final android.widget.LinearLayout siteCloseApprovalLayout;
    @NonNull
    private final android.widget.TextView approveSiteCloseText;
    @NonNull
    private final android.widget.LinearLayout accessRequestCodeLayout;
    @NonNull
    private final android.widget.TextView rejectSiteCloseText;
    @NonNull
    private final android.widget.TextView sendSafetyCheckText;
    /**
     * Its visibility is left entirely to WorkflowBinding, which receives the whole item.
     */
    @NonNull
    private final android.widget.LinearLayout submissionLayout;
    @NonNull
    private final android.widget.LinearLayout parentStatusLayout;
    @NonNull
    private final android.widget.TextView dependentText;
    @NonNull
    private final android.widget.TextView viewSubWorkflowText;
    @NonNull
    private final android.widget.TextView submissionValueLabel;
    @NonNull
    private final android.widget.TextView submissionValueText;

    /**
     * Lets mapBindings walk the root view and fill an array of 86 view slots, then hands that
     * array to the private constructor.
     */
    public ItemWorkflowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views out of bindings by slot number: those passed to super become inherited fields,
     * the rest are stored in this class. The slot numbers must match the layout and sViewsWithIds,
     * since a mismatch gives a ClassCastException or a wrong view.
     */
    private ItemWorkflowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never seeing
        // a field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[76]
            );
        // Clearing the tags removes the markers the layout used so mapBindings could find these
        // views, leaving each view with no tag at runtime.
        this.acknowledgedByLayout.setTag(null);
        this.attachment.setTag(null);
        this.audio.setTag(null);
        this.btnAck.setTag(null);
        this.btnAckChecklist.setTag(null);
        this.btnAckForm.setTag(null);
        this.btnAckSiteAccess.setTag(null);
        this.btnCloseSiteAffectedUpload.setTag(null);
        this.btnConfirmAndProceed.setTag(null);
        this.btnNa.setTag(null);
        this.btnNaRequestAccess.setTag(null);
        this.btnRejectAccessRequestItem.setTag(null);
        this.btnResendSafetyCheck.setTag(null);
        this.btnSendAccessRequestCode.setTag(null);
        this.btnSendSafetyCheck.setTag(null);
        this.btnShowSubticket.setTag(null);
        this.btnSignature.setTag(null);
        this.btnSubWorkflow.setTag(null);
        this.btnViewAffectedSites.setTag(null);
        this.btnViewReport.setTag(null);
        this.itemHeader.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.signatureImage = (android.widget.ImageView) bindings[10];
        this.signatureImage.setTag(null);
        this.viewReportText = (android.widget.TextView) bindings[12];
        this.viewReportText.setTag(null);
        this.showSubTicketsText = (android.widget.TextView) bindings[14];
        this.showSubTicketsText.setTag(null);
        this.statusByAvatar = (android.widget.ImageView) bindings[16];
        this.statusByAvatar.setTag(null);
        this.statusByText = (android.widget.TextView) bindings[17];
        this.statusByText.setTag(null);
        this.acknowledgedByAvatar = (android.widget.ImageView) bindings[19];
        this.acknowledgedByAvatar.setTag(null);
        this.acknowledgedByText = (android.widget.TextView) bindings[20];
        this.acknowledgedByText.setTag(null);
        this.myTaskLayout = (android.widget.LinearLayout) bindings[23];
        this.myTaskLayout.setTag(null);
        this.checklistLayout = (android.widget.LinearLayout) bindings[24];
        this.checklistLayout.setTag(null);
        this.ackChecklistText = (android.widget.TextView) bindings[26];
        this.ackChecklistText.setTag(null);
        this.checklistText = (android.widget.TextView) bindings[27];
        this.checklistText.setTag(null);
        this.formLayout = (android.widget.LinearLayout) bindings[28];
        this.formLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.ackFormText = (android.widget.TextView) bindings[30];
        this.ackFormText.setTag(null);
        this.viewFormText = (android.widget.TextView) bindings[31];
        this.viewFormText.setTag(null);
        this.closeLayout = (android.widget.LinearLayout) bindings[32];
        this.closeLayout.setTag(null);
        this.ackSiteAccessText = (android.widget.TextView) bindings[34];
        this.ackSiteAccessText.setTag(null);
        this.naText = (android.widget.TextView) bindings[36];
        this.naText.setTag(null);
        this.promptCloseText = (android.widget.TextView) bindings[37];
        this.promptCloseText.setTag(null);
        this.requestAccessLayout = (android.widget.LinearLayout) bindings[38];
        this.requestAccessLayout.setTag(null);
        this.ackRequestText = (android.widget.TextView) bindings[40];
        this.ackRequestText.setTag(null);
        this.naRequestText = (android.widget.TextView) bindings[42];
        this.naRequestText.setTag(null);
        this.sendAccessCodeText = (android.widget.TextView) bindings[43];
        this.sendAccessCodeText.setTag(null);
        this.siteLayout = (android.widget.LinearLayout) bindings[44];
        this.siteLayout.setTag(null);
        this.viewSiteText = (android.widget.TextView) bindings[46];
        this.viewSiteText.setTag(null);
        this.closeSiteText = (android.widget.TextView) bindings[48];
        this.closeSiteText.setTag(null);
        this.descText = (android.widget.TextView) bindings[5];
        this.descText.setTag(null);
        this.elementPlaceholder1 = (android.widget.TextView) bindings[50];
        this.elementPlaceholder1.setTag(null);
        this.reopenLayout = (android.widget.LinearLayout) bindings[51];
        this.reopenLayout.setTag(null);
        this.reopenText = (android.widget.TextView) bindings[52];
        this.reopenText.setTag(null);
        this.elementPlaceholder2 = (android.widget.TextView) bindings[54];
        this.elementPlaceholder2.setTag(null);
        this.resendSafetyCheckText = (android.widget.TextView) bindings[56];
        this.resendSafetyCheckText.setTag(null);
        this.elementPlaceholder3 = (android.widget.TextView) bindings[58];
        this.elementPlaceholder3.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[59];
        this.cancelText.setTag(null);
        this.workflowItemNameText = (android.widget.TextView) bindings[6];
        this.workflowItemNameText.setTag(null);
        this.approvalLayout = (android.widget.LinearLayout) bindings[60];
        this.approvalLayout.setTag(null);
        this.rejectText = (android.widget.TextView) bindings[61];
        this.rejectText.setTag(null);
        this.approveText = (android.widget.TextView) bindings[62];
        this.approveText.setTag(null);
        this.siteCloseApprovalLayout = (android.widget.LinearLayout) bindings[63];
        this.siteCloseApprovalLayout.setTag(null);
        this.approveSiteCloseText = (android.widget.TextView) bindings[64];
        this.approveSiteCloseText.setTag(null);
        this.accessRequestCodeLayout = (android.widget.LinearLayout) bindings[65];
        this.accessRequestCodeLayout.setTag(null);
        this.rejectSiteCloseText = (android.widget.TextView) bindings[67];
        this.rejectSiteCloseText.setTag(null);
        this.sendSafetyCheckText = (android.widget.TextView) bindings[69];
        this.sendSafetyCheckText.setTag(null);
        this.submissionLayout = (android.widget.LinearLayout) bindings[7];
        this.submissionLayout.setTag(null);
        this.parentStatusLayout = (android.widget.LinearLayout) bindings[70];
        this.parentStatusLayout.setTag(null);
        this.dependentText = (android.widget.TextView) bindings[71];
        this.dependentText.setTag(null);
        this.viewSubWorkflowText = (android.widget.TextView) bindings[73];
        this.viewSubWorkflowText.setTag(null);
        this.submissionValueLabel = (android.widget.TextView) bindings[8];
        this.submissionValueLabel.setTag(null);
        this.submissionValueText = (android.widget.TextView) bindings[9];
        this.submissionValueText.setTag(null);
        this.photoIcon.setTag(null);
        this.statusUpdatedByLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run after every field is assigned, because it sets the full-rebind bit and
        // schedules executeBindings, which reads all of them.
        invalidateAll();
    }

    /**
     * Replaces the mask rather than ORing into it. 0x40 alone is enough, because every update
     * block in executeBindings includes that bit in its test.
     */
    @Override
    public void invalidateAll() {
        // Taking the lock keeps this write from interleaving with a setter or with executeBindings
        // taking the mask.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true from the moment a setter or invalidateAll sets a bit until executeBindings
     * takes and clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id to the typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type throws ClassCastException. Because the listType and
     * boolean setters take primitives, a null Integer or Boolean fails on unboxing with
     * NullPointerException; only workflowItem accepts null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listType == variableId) {
            setListType((java.lang.Integer) variable);
        }
        else if (BR.isMyTask == variableId) {
            setIsMyTask((java.lang.Boolean) variable);
        }
        else if (BR.isAllTaskMode == variableId) {
            setIsAllTaskMode((java.lang.Boolean) variable);
        }
        else if (BR.isParent == variableId) {
            setIsParent((java.lang.Boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.workflowItem == variableId) {
            setWorkflowItem((com.caltetor.data.local.entity.taskone.WorkflowItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each of these setters stores its value first, then sets its bit under the lock, notifies
     * property observers and schedules a rebind. Several setters called in a row mark several
     * bits, but one executeBindings pass handles them all, so the order of the calls does not
     * matter.
     */
    @Override
    public void setListType(int ListType) {
        this.mListType = ListType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listType);
        super.requestRebind();
    }
    @Override
    public void setIsMyTask(boolean IsMyTask) {
        this.mIsMyTask = IsMyTask;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMyTask);
        super.requestRebind();
    }
    @Override
    public void setIsAllTaskMode(boolean IsAllTaskMode) {
        this.mIsAllTaskMode = IsAllTaskMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAllTaskMode);
        super.requestRebind();
    }
    @Override
    public void setIsParent(boolean IsParent) {
        this.mIsParent = IsParent;
    }
    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
    }
    @Override
    public void setWorkflowItem(@Nullable com.caltetor.data.local.entity.taskone.WorkflowItemEntity WorkflowItem) {
        this.mWorkflowItem = WorkflowItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.workflowItem);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a change made inside an already bound
     * WorkflowItemEntity is not seen; setWorkflowItem must be called again to refresh the row.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs after requestRebind. It copies the dirty mask and clears it inside the lock, so a
     * setter called during binding sets a fresh bit and schedules another pass instead of being
     * lost. The bound values are then read into locals without holding the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false. When a compute block is skipped, the matching apply
        // block tests the same bits and is skipped too, so these defaults never reach the views.
        int listType = mListType;
        boolean isMyTask = mIsMyTask;
        boolean isAllTaskMode = mIsAllTaskMode;
        WorkflowItemEntity workflowItem = mWorkflowItem;
        java.lang.String workflowItemWorkflowItemName = null;
        java.lang.String workflowTitleValue = null;
        java.lang.String statusByValue = null;
        java.lang.String acknowledgeByValue = null;
        java.lang.String dependentValue = null;
        java.lang.String workflowItemTicketWorkflowItemStatusBy = null;
        java.lang.String workflowItemTicketWorkflowItemAcknowledgedBy = null;
        int contentVisibility = 0;
        int attachmentVisibility = 0;
        int btnAckVisibility = 0;
        int ackButtonsVisibility = 0;
        int closeSiteAffectedUploadVisibility = 0;
        int confirmAndProceedVisibility = 0;
        int workflowItemNaVisibility = 0;
        int naVisibility = 0;
        int resendSafetyCheckVisibility = 0;
        int sendAccessRequestCodeVisibility = 0;
        int sendSafetyCheckVisibility = 0;
        int showSubticketVisibility = 0;
        int viewAffectedSitesVisibility = 0;
        int viewReportVisibility = 0;
        int checklistVisibility = 0;
        int checklistWeightSum = 0;
        int formVisibility = 0;
        int formWeightSum = 0;
        int closeWeightSum = 0;
        int siteLayoutVisibility = 0;
        int siteLayoutWeightSum = 0;
        int photoIconVisibility = 0;
        int myTaskLayoutVisibility = 0;

        // Both tests share bits 0x20 and 0x40, so the block runs when the item changed or on a
        // full rebind. A change of listType alone (0x1) skips it, and the item apply block is
        // skipped with it.
        if ((dirtyFlags & 0x61L) != 0 && (dirtyFlags & 0x60L) != 0) {
            boolean showSubticketsBtn = false;
            int workflowItemPhotoRequired = 0;
            boolean siteLayoutColumnFull = false;
            boolean na = false;
            boolean hasAccess = false;
            boolean siteCloseRequest = false;
            boolean showSiteLayout = false;
            boolean showForm = false;
            boolean safetyCheckReSendEnabled = false;
            boolean showSitesViewButton = false;
            boolean showSiteAssesConfirmBtn = false;
            boolean workflowItemNa = false;
            int ticketWorkflowItemAcknowledged = 0;
            boolean waitingApproval = false;
            boolean checklist = false;
            boolean viewReportEnabled = false;
            boolean safetyCheckSendEnabled = false;
            boolean showSiteCloseButton = false;

            // With a null item every flag stays false and every count stays 0. For example,
            // notAcknowledged is then true and the ack buttons are computed as visible, while
            // contentLayout is hidden.
            if (workflowItem != null) {
                showSubticketsBtn = workflowItem.isShowSubticketsBtn();
                workflowItemPhotoRequired = workflowItem.getWorkflowItemPhotoRequired();
                workflowItemWorkflowItemName = workflowItem.getWorkflowItemName();
                siteLayoutColumnFull = workflowItem.isSiteLayoutColumnFull();
                na = workflowItem.isNa();
                hasAccess = workflowItem.isHasAccess();
                siteCloseRequest = workflowItem.isSiteCloseRequest();
                showSiteLayout = workflowItem.isShowSiteLayout();
                workflowItemTicketWorkflowItemStatusBy = workflowItem.getTicketWorkflowItemStatusBy();
                showForm = workflowItem.isShowForm();
                workflowItemTicketWorkflowItemAcknowledgedBy = workflowItem.getTicketWorkflowItemAcknowledgedBy();
                safetyCheckReSendEnabled = workflowItem.isSafetyCheckReSendEnabled();
                showSitesViewButton = workflowItem.isShowSitesViewButton();
                showSiteAssesConfirmBtn = workflowItem.isShowSiteAssesConfirmBtn();
                workflowItemNa = workflowItem.isWorkflowItemNa();
                ticketWorkflowItemAcknowledged = workflowItem.getTicketWorkflowItemAcknowledged();
                waitingApproval = workflowItem.isWaitingApproval();
                checklist = workflowItem.isChecklist();
                viewReportEnabled = workflowItem.isViewReportEnabled();
                safetyCheckSendEnabled = workflowItem.isSafetyCheckSendEnabled();
                showSiteCloseButton = workflowItem.isShowSiteCloseButton();
            }
            // These bits record which branch each flag took, but only in the local copy;
            // mDirtyFlags was already cleared, so they do not carry into the next pass.
            dirtyFlags |= showSubticketsBtn ? 0x100000000000L : 0x80000000000L;
            dirtyFlags |= siteLayoutColumnFull ? 0x400000L : 0x200000L;
            dirtyFlags |= na ? 0x400L : 0x200L;
            dirtyFlags |= hasAccess ? 0x10000000000000L : 0x8000000000000L;
            dirtyFlags |= showSiteLayout ? 0x10000L : 0x8000L;
            dirtyFlags |= showForm ? 0x40000000000L : 0x20000000000L;
            dirtyFlags |= safetyCheckReSendEnabled ? 0x40000L : 0x20000L;
            dirtyFlags |= showSitesViewButton ? 0x400000000000L : 0x200000000000L;
            dirtyFlags |= showSiteAssesConfirmBtn ? 0x100L : 0x80L;
            dirtyFlags |= workflowItemNa ? 0x400000000L : 0x200000000L;
            dirtyFlags |= waitingApproval ? 0x4000000000000L : 0x2000000000000L;
            dirtyFlags |= checklist ? 0x100000000L : 0x80000000L;
            dirtyFlags |= viewReportEnabled ? 0x1000000L : 0x800000L;
            dirtyFlags |= safetyCheckSendEnabled ? 0x10000000000L : 0x8000000000L;
            dirtyFlags |= showSiteCloseButton ? 0x40000000000000L : 0x20000000000000L;

            // The IMSStringUtils formatters receive the item even when it is null.
            workflowTitleValue = IMSStringUtils.formatWorkflowTitle(workflowItem);
            statusByValue = IMSStringUtils.formatStatusByText(workflowItem);
            boolean workflowItemMissing = workflowItem == null;
            acknowledgeByValue = IMSStringUtils.formatAcknowledgeByText(workflowItem);
            dependentValue = IMSStringUtils.formatDependentText(workflowItem);
            dirtyFlags |= workflowItemMissing ? 0x40000000L : 0x20000000L;

            showSubticketVisibility = showSubticketsBtn ? View.VISIBLE : View.GONE;
            // Only the exact value 1 counts as required: 1 shows photoIcon, while 0, 2 or any
            // other value hides it.
            boolean photoRequired = workflowItemPhotoRequired == 1;
            // Weight sums come from integer resources read through each layout's own Resources.
            // siteLayoutColumnFull true picks layout_weightsum_2, and false picks
            // layout_weightsum_1.
            siteLayoutWeightSum = this.siteLayout.getResources().getInteger(
                    siteLayoutColumnFull ? R.integer.layout_weightsum_2 : R.integer.layout_weightsum_1);
            naVisibility = na ? View.VISIBLE : View.GONE;
            // One flag drives two views: attachment and audio both take this value.
            attachmentVisibility = hasAccess ? View.VISIBLE : View.GONE;
            boolean notSiteCloseRequest = !siteCloseRequest;
            siteLayoutVisibility = showSiteLayout ? View.VISIBLE : View.GONE;
            formVisibility = showForm ? View.VISIBLE : View.GONE;
            resendSafetyCheckVisibility = safetyCheckReSendEnabled ? View.VISIBLE : View.GONE;
            viewAffectedSitesVisibility = showSitesViewButton ? View.VISIBLE : View.GONE;
            confirmAndProceedVisibility = showSiteAssesConfirmBtn ? View.VISIBLE : View.GONE;
            // isWorkflowItemNa controls btnNa and btnNaRequestAccess, while the separate isNa flag
            // controls btnRejectAccessRequestItem.
            workflowItemNaVisibility = workflowItemNa ? View.VISIBLE : View.GONE;
            // Any non-zero acknowledged value, not only 1, counts as acknowledged.
            boolean notAcknowledged = ticketWorkflowItemAcknowledged == 0;
            sendAccessRequestCodeVisibility = waitingApproval ? View.VISIBLE : View.GONE;
            checklistVisibility = checklist ? View.VISIBLE : View.GONE;
            viewReportVisibility = viewReportEnabled ? View.VISIBLE : View.GONE;
            sendSafetyCheckVisibility = safetyCheckSendEnabled ? View.VISIBLE : View.GONE;
            closeSiteAffectedUploadVisibility = showSiteCloseButton ? View.VISIBLE : View.GONE;
            // A null item hides the whole content row (contentLayout). Other visibilities are still
            // computed and applied to their own views.
            contentVisibility = workflowItemMissing ? View.GONE : View.VISIBLE;
            dirtyFlags |= photoRequired ? 0x1000000000L : 0x800000000L;
            if (notAcknowledged) {
                dirtyFlags |= 0x100000L | 0x10000000L | 0x1000000000000L;
            }
            else {
                dirtyFlags |= 0x80000L | 0x8000000L | 0x800000000000L;
            }
            photoIconVisibility = photoRequired ? View.VISIBLE : View.GONE;
            // acknowledge buttons are only offered while the item is not yet acknowledged
            ackButtonsVisibility = notAcknowledged ? View.VISIBLE : View.GONE;
            // Worked example: acknowledged 0 and no site close request gives true, so btnAck shows
            // and the close row uses close_layout_weightsum_3. Acknowledged 0 with a site close
            // request, or any acknowledged item, gives false, which hides btnAck and uses
            // close_layout_weightsum_2. The non-short-circuit & evaluates both sides, which makes
            // no difference for plain booleans.
            boolean showAckOnClose = notAcknowledged & notSiteCloseRequest;
            // When notAcknowledged is true, btnAckChecklist and btnAckForm are visible and these
            // rows use layout_weightsum_2. Once the item is acknowledged they fall back to
            // layout_weightsum_1.
            checklistWeightSum = this.checklistLayout.getResources().getInteger(
                    notAcknowledged ? R.integer.layout_weightsum_2 : R.integer.layout_weightsum_1);
            formWeightSum = this.formLayout.getResources().getInteger(
                    notAcknowledged ? R.integer.layout_weightsum_2 : R.integer.layout_weightsum_1);
            if (showAckOnClose) {
                dirtyFlags |= 0x4000L | 0x4000000000L;
            }
            else {
                dirtyFlags |= 0x2000L | 0x2000000000L;
            }
            btnAckVisibility = showAckOnClose ? View.VISIBLE : View.GONE;
            // the close row needs an extra slot when the ack button is shown in it
            closeWeightSum = this.closeLayout.getResources().getInteger(
                    showAckOnClose ? R.integer.close_layout_weightsum_3 : R.integer.close_layout_weightsum_2);
        }
        // Runs when isMyTask, isAllTaskMode or a full rebind is pending.
        if ((dirtyFlags & 0x46L) != 0) {
            dirtyFlags |= isAllTaskMode ? 0x4000000L : 0x2000000L;
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // in all-task mode the task actions are always shown
            if (isAllTaskMode) {
                // Only the local copy changes; mIsMyTask keeps the caller's value. Example:
                // isAllTaskMode true with isMyTask false shows myTaskLayout, and a later
                // setIsAllTaskMode(false) hides it again on the next pass.
                isMyTask = true;
            }
            dirtyFlags |= isMyTask ? 0x1000L : 0x800L;
            myTaskLayoutVisibility = isMyTask ? View.VISIBLE : View.GONE;
        }
        // Applies the item-derived values. The same bits gate their computation above, so every
        // local written here was set in this pass.
        if ((dirtyFlags & 0x60L) != 0) {
            // These WorkflowBinding adapters receive the whole item, including null, and decide
            // the content and color of their views from it.
            WorkflowBinding.setWorkflowAcknowledgeLayout(this.acknowledgedByLayout, workflowItem);
            this.attachment.setVisibility(attachmentVisibility);
            // attachment and audio share one visibility taken from hasAccess.
            this.audio.setVisibility(attachmentVisibility);
            this.btnAck.setVisibility(btnAckVisibility);
            // The three ack buttons share one visibility, so they appear and disappear together
            // with the acknowledged state.
            this.btnAckChecklist.setVisibility(ackButtonsVisibility);
            this.btnAckForm.setVisibility(ackButtonsVisibility);
            this.btnAckSiteAccess.setVisibility(ackButtonsVisibility);
            this.btnCloseSiteAffectedUpload.setVisibility(closeSiteAffectedUploadVisibility);
            this.btnConfirmAndProceed.setVisibility(confirmAndProceedVisibility);
            this.btnNa.setVisibility(workflowItemNaVisibility);
            this.btnNaRequestAccess.setVisibility(workflowItemNaVisibility);
            this.btnRejectAccessRequestItem.setVisibility(naVisibility);
            this.btnResendSafetyCheck.setVisibility(resendSafetyCheckVisibility);
            this.btnSendAccessRequestCode.setVisibility(sendAccessRequestCodeVisibility);
            this.btnSendSafetyCheck.setVisibility(sendSafetyCheckVisibility);
            this.btnShowSubticket.setVisibility(showSubticketVisibility);
            WorkflowBinding.setSignatureLayout(this.btnSignature, workflowItem);
            this.btnViewAffectedSites.setVisibility(viewAffectedSitesVisibility);
            this.btnViewReport.setVisibility(viewReportVisibility);
            WorkflowBinding.setWorkflowStatusColor(this.itemHeader, workflowItem);
            // contentLayout is hidden only when the item is null. The other views are still updated
            // so that they are correct once an item arrives.
            this.contentLayout.setVisibility(contentVisibility);
            WorkflowBinding.setWorkflowItemSignatureValue(this.signatureImage, workflowItem);
            // The avatars load from the item's status-by and acknowledged-by values; both values
            // stay null when no item is bound.
            ImageBindingAdapter.loadAvatar(this.statusByAvatar, workflowItemTicketWorkflowItemStatusBy);
            TextViewBindingAdapter.setText(this.statusByText, statusByValue);
            ImageBindingAdapter.loadAvatar(this.acknowledgedByAvatar, workflowItemTicketWorkflowItemAcknowledgedBy);
            TextViewBindingAdapter.setText(this.acknowledgedByText, acknowledgeByValue);
            this.checklistLayout.setVisibility(checklistVisibility);
            // The weight sum is set even when the row is hidden, so it is already correct when the
            // row becomes visible.
            this.checklistLayout.setWeightSum(checklistWeightSum);
            this.formLayout.setVisibility(formVisibility);
            this.formLayout.setWeightSum(formWeightSum);
            TextViewBindingAdapter.setText(this.titleText, workflowTitleValue);
            WorkflowBinding.setWorkflowStatusColor(this.titleText, workflowItem);
            // closeLayout gets only its weight sum in this block; its visibility comes from the
            // listType block below.
            this.closeLayout.setWeightSum(closeWeightSum);
            this.siteLayout.setVisibility(siteLayoutVisibility);
            this.siteLayout.setWeightSum(siteLayoutWeightSum);
            WorkflowBinding.setWfItemTypeElementPlaceHolder(this.elementPlaceholder1, workflowItem);
            WorkflowBinding.setWfItemTypeElementPlaceHolder(this.elementPlaceholder2, workflowItem);
            WorkflowBinding.setWfItemTypeElementPlaceHolder(this.elementPlaceholder3, workflowItem);
            // The item name is the one text here written through the sanitizing adapter.
            TextBinding.setSanitizedText(this.workflowItemNameText, workflowItemWorkflowItemName);
            WorkflowBinding.setWorkflowItemSubmissionValueVisibility(this.submissionLayout, workflowItem);
            TextViewBindingAdapter.setText(this.dependentText, dependentValue);
            WorkflowBinding.setWorkflowItemSubmissionValue(this.submissionValueText, workflowItem);
            this.photoIcon.setVisibility(photoIconVisibility);
            WorkflowBinding.setWorkflowStatusColor(this.statusUpdatedByLayout, workflowItem);
        }
        // Runs on a listType change, an item change or a full rebind, because each of these
        // layouts depends on both the item and listType. WorkflowBinding receives both values and
        // sets the visibility of each layout itself.
        if ((dirtyFlags & 0x61L) != 0) {
            WorkflowBinding.setSubWorkflowBtn(this.btnSubWorkflow, workflowItem, listType);
            WorkflowBinding.setWorkflowCloseLayoutVisibility(this.closeLayout, workflowItem, listType);
            WorkflowBinding.setWorkflowActionLayoutRequestAccessVisibility(this.requestAccessLayout, workflowItem, listType);
            WorkflowBinding.setWorkflowReopenLayoutVisibility(this.reopenLayout, workflowItem, listType);
            WorkflowBinding.setWorkflowApprovalLayoutVisibility(this.approvalLayout, workflowItem, listType);
            WorkflowBinding.setWorkflowActionLayoutSiteCloseRequestApprovalVisibility(this.siteCloseApprovalLayout, workflowItem, listType);
            WorkflowBinding.setWorkflowActionLayoutAccessRequestCodeVisibility(this.accessRequestCodeLayout, workflowItem, listType);
            // parentStatusLayout is filled here from the item and listType, not from the
            // IMSStringUtils dependent text.
            WorkflowBinding.setWorkflowParentStatusText(this.parentStatusLayout, workflowItem, listType);
        }
        // Static labels are translated only when 0x40 is set. invalidateAll is the only method
        // that sets that bit, so the labels are refreshed on construction and on an explicit full
        // invalidation, never on setter calls.
        if ((dirtyFlags & 0x40L) != 0) {
            // Each label is loaded from the string resources of its own view and passed through
            // TextBinding.translateText. Several labels reuse one key: ack appears three times,
            // and send, na, approve, reject and prompt_close appear twice each.
            com.caltetor.core.databinding.TextBinding.translateText(this.viewReportText, this.viewReportText.getResources().getString(R.string.view_report));
            com.caltetor.core.databinding.TextBinding.translateText(this.showSubTicketsText, this.showSubTicketsText.getResources().getString(R.string.show_sub_tickets));
            com.caltetor.core.databinding.TextBinding.translateText(this.ackChecklistText, this.ackChecklistText.getResources().getString(R.string.ack));
            com.caltetor.core.databinding.TextBinding.translateText(this.checklistText, this.checklistText.getResources().getString(R.string.checklist));
            com.caltetor.core.databinding.TextBinding.translateText(this.ackFormText, this.ackFormText.getResources().getString(R.string.ack));
            com.caltetor.core.databinding.TextBinding.translateText(this.viewFormText, this.viewFormText.getResources().getString(R.string.view_form));
            com.caltetor.core.databinding.TextBinding.translateText(this.ackSiteAccessText, this.ackSiteAccessText.getResources().getString(R.string.ack));
            com.caltetor.core.databinding.TextBinding.translateText(this.naText, this.naText.getResources().getString(R.string.na));
            com.caltetor.core.databinding.TextBinding.translateText(this.promptCloseText, this.promptCloseText.getResources().getString(R.string.prompt_close));
            com.caltetor.core.databinding.TextBinding.translateText(this.ackRequestText, this.ackRequestText.getResources().getString(R.string.ack));
            com.caltetor.core.databinding.TextBinding.translateText(this.naRequestText, this.naRequestText.getResources().getString(R.string.na));
            com.caltetor.core.databinding.TextBinding.translateText(this.sendAccessCodeText, this.sendAccessCodeText.getResources().getString(R.string.send));
            com.caltetor.core.databinding.TextBinding.translateText(this.viewSiteText, this.viewSiteText.getResources().getString(R.string.view));
            com.caltetor.core.databinding.TextBinding.translateText(this.closeSiteText, this.closeSiteText.getResources().getString(R.string.prompt_close));
            com.caltetor.core.databinding.TextBinding.translateText(this.descText, this.descText.getResources().getString(R.string.desc));
            com.caltetor.core.databinding.TextBinding.translateText(this.reopenText, this.reopenText.getResources().getString(R.string.reopen));
            com.caltetor.core.databinding.TextBinding.translateText(this.resendSafetyCheckText, this.resendSafetyCheckText.getResources().getString(R.string.btn_text_resend));
            com.caltetor.core.databinding.TextBinding.translateText(this.cancelText, this.cancelText.getResources().getString(R.string.cancel));
            com.caltetor.core.databinding.TextBinding.translateText(this.rejectText, this.rejectText.getResources().getString(R.string.reject));
            com.caltetor.core.databinding.TextBinding.translateText(this.approveText, this.approveText.getResources().getString(R.string.approve));
            com.caltetor.core.databinding.TextBinding.translateText(this.approveSiteCloseText, this.approveSiteCloseText.getResources().getString(R.string.approve));
            com.caltetor.core.databinding.TextBinding.translateText(this.rejectSiteCloseText, this.rejectSiteCloseText.getResources().getString(R.string.reject));
            com.caltetor.core.databinding.TextBinding.translateText(this.sendSafetyCheckText, this.sendSafetyCheckText.getResources().getString(R.string.send));
            com.caltetor.core.databinding.TextBinding.translateText(this.viewSubWorkflowText, this.viewSubWorkflowText.getResources().getString(R.string.view_sub_workflow));
            com.caltetor.core.databinding.TextBinding.translateText(this.submissionValueLabel, this.submissionValueLabel.getResources().getString(R.string.submission_value));
        }
        // Kept as its own block because myTaskLayout depends only on the two task flags and the
        // full-rebind bit.
        if ((dirtyFlags & 0x46L) != 0) {
            // myTaskLayoutVisibility was computed under the same 0x46 test, so it always holds a
            // value from this pass.
            this.myTaskLayout.setVisibility(myTaskLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
