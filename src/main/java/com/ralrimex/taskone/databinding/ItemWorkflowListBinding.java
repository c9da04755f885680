/*
 * Gives typed access to the views of the item_workflow_list layout and to the six values that
 * layout binds: four boolean flags, an int list type and a WorkflowItemEntity. The static inflate
 * methods build the view tree from that layout, and bind attaches to a tree already inflated from
 * it. Callers set values through abstract setters, which a concrete subclass supplies, and read
 * them back through plain getters over protected fields.
 */
package com.ralrimex.taskone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrimex.taskone.R;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;

/**
 * Because the six setters have no body here, any instance comes from a subclass, which inflate and
 * bind return typed as this class.
 */
public abstract class ItemWorkflowListBinding extends ViewDataBinding {
  /**
   * Each public final view field is set once in the constructor, so code can use, for example,
   * binding.btnApprove without a findViewById lookup.
   */
  public final LinearLayout acknowledgedByLayout;

  public final TextView attachment;

  public final TextView audio;

  /**
   * The action buttons are LinearLayout containers rather than Button widgets, so click listeners
   * and visibility are set on the layout itself.
   */
  public final LinearLayout btnAck;

  public final LinearLayout btnAckChecklist;

  public final LinearLayout btnAckForm;

  public final LinearLayout btnAckSiteAccess;

  public final LinearLayout btnApprove;

  public final LinearLayout btnCancel;

  public final LinearLayout btnChecklist;

  public final LinearLayout btnClose;

  public final LinearLayout btnCloseSiteAffectedUpload;

  public final LinearLayout btnConfirmAndProceed;

  public final LinearLayout btnForm;

  public final LinearLayout btnNa;

  public final LinearLayout btnNaRequestAccess;

  public final LinearLayout btnReject;

  public final LinearLayout btnRejectAccessRequestItem;

  public final LinearLayout btnReopen;

  public final LinearLayout btnResendSafetyCheck;

  public final LinearLayout btnSendAccessRequestCode;

  public final LinearLayout btnSendRequestAccess;

  public final LinearLayout btnSendSafetyCheck;

  public final LinearLayout btnShowSubticket;

  public final LinearLayout btnSignature;

  public final LinearLayout btnSiteCloseRequestApproval;

  public final LinearLayout btnSubWorkflow;

  public final LinearLayout btnViewAffectedSites;

  public final LinearLayout btnViewReport;

  public final TextView comments;

  public final TextView departments;

  public final CardView itemHeader;

  public final TextView photoIcon;

  public final LinearLayout statusUpdatedByLayout;

  public final TextView teams;

  /**
   * Until a setter stores a value, this field holds the Java default of false.
   */
  @Bindable
  protected boolean mIsAllTaskMode;

  @Bindable
  protected boolean mIsMyTask;

  @Bindable
  protected boolean mIsParent;

  @Bindable
  protected boolean mIsSelected;

  /**
   * Holds 0 until setListType stores a value, and this class puts no range on it.
   */
  @Bindable
  protected int mListType;

  /**
   * Nothing here requires setWorkflowItem before inflate or bind, so getWorkflowItem returns null
   * until that setter's implementation stores an entity.
   */
  @Bindable
  protected WorkflowItemEntity mWorkflowItem;

  /**
   * The views are stored in the same order as the fields. Two arguments of the same type given in
   * swapped order would store the wrong view without any error.
   */
  protected ItemWorkflowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acknowledgedByLayout, TextView attachment, TextView audio,
      LinearLayout btnAck, LinearLayout btnAckChecklist, LinearLayout btnAckForm,
      LinearLayout btnAckSiteAccess, LinearLayout btnApprove, LinearLayout btnCancel,
      LinearLayout btnChecklist, LinearLayout btnClose, LinearLayout btnCloseSiteAffectedUpload,
      LinearLayout btnConfirmAndProceed, LinearLayout btnForm, LinearLayout btnNa,
      LinearLayout btnNaRequestAccess, LinearLayout btnReject, LinearLayout btnRejectAccessRequestItem,
      LinearLayout btnReopen, LinearLayout btnResendSafetyCheck,
      LinearLayout btnSendAccessRequestCode, LinearLayout btnSendRequestAccess,
      LinearLayout btnSendSafetyCheck, LinearLayout btnShowSubticket, LinearLayout btnSignature,
      LinearLayout btnSiteCloseRequestApproval, LinearLayout btnSubWorkflow,
      LinearLayout btnViewAffectedSites, LinearLayout btnViewReport, TextView comments,
      TextView departments, CardView itemHeader, TextView photoIcon,
      LinearLayout statusUpdatedByLayout, TextView teams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgedByLayout = acknowledgedByLayout;
    this.attachment = attachment;
    this.audio = audio;
    this.btnAck = btnAck;
    this.btnAckChecklist = btnAckChecklist;
    this.btnAckForm = btnAckForm;
    this.btnAckSiteAccess = btnAckSiteAccess;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.btnChecklist = btnChecklist;
    this.btnClose = btnClose;
    this.btnCloseSiteAffectedUpload = btnCloseSiteAffectedUpload;
    this.btnConfirmAndProceed = btnConfirmAndProceed;
    this.btnForm = btnForm;
    this.btnNa = btnNa;
    this.btnNaRequestAccess = btnNaRequestAccess;
    this.btnReject = btnReject;
    this.btnRejectAccessRequestItem = btnRejectAccessRequestItem;
    this.btnReopen = btnReopen;
    this.btnResendSafetyCheck = btnResendSafetyCheck;
    this.btnSendAccessRequestCode = btnSendAccessRequestCode;
    this.btnSendRequestAccess = btnSendRequestAccess;
    this.btnSendSafetyCheck = btnSendSafetyCheck;
    this.btnShowSubticket = btnShowSubticket;
    this.btnSignature = btnSignature;
    this.btnSiteCloseRequestApproval = btnSiteCloseRequestApproval;
    this.btnSubWorkflow = btnSubWorkflow;
    this.btnViewAffectedSites = btnViewAffectedSites;
    this.btnViewReport = btnViewReport;
    this.comments = comments;
    this.departments = departments;
    this.itemHeader = itemHeader;
    this.photoIcon = photoIcon;
    this.statusUpdatedByLayout = statusUpdatedByLayout;
    this.teams = teams;
  }

  /**
   * Because this setter has no body here, getIsAllTaskMode reflects the new value only after the
   * subclass writes mIsAllTaskMode.
   */
  public abstract void setIsAllTaskMode(boolean isAllTaskMode);

  public boolean getIsAllTaskMode() {
    return mIsAllTaskMode;
  }

  public abstract void setIsMyTask(boolean isMyTask);

  public boolean getIsMyTask() {
    return mIsMyTask;
  }

  public abstract void setIsParent(boolean isParent);

  public boolean getIsParent() {
    return mIsParent;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setListType(int listType);

  public int getListType() {
    return mListType;
  }

  public abstract void setWorkflowItem(WorkflowItemEntity workflowItem);

  /**
   * Returns the stored reference itself, so changes made through the returned object are the
   * binding's own entity.
   */
  public WorkflowItemEntity getWorkflowItem() {
    return mWorkflowItem;
  }

  /**
   * Uses the default component. When root is null, attachToRoot has no effect and the tree is not
   * added anywhere.
   */
  @NonNull
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWorkflowListBinding>inflateInternal(inflater, R.layout.item_workflow_list, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must attach the returned root view
   * itself, for example as a list item.
   */
  @NonNull
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWorkflowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWorkflowListBinding>inflateInternal(inflater, R.layout.item_workflow_list, null, false, component);
  }

  public static ItemWorkflowListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWorkflowListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result, so view must be the root of an
    // item_workflow_list tree.
    return (ItemWorkflowListBinding)bind(component, view, R.layout.item_workflow_list);
  }
}
