/*
 * Declares the typed handles of the workflow details screen's binding; the Impl fills them from
 * the inflated tree and implements setStatus.
 */
package com.ralrimex.taskone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltetor.data.Status;
import com.ralrimex.taskone.R;

/**
 * Exposes the id-bearing views of R.layout.activity_workflow_details, the included workflow item
 * row as wfItem, and the status variable, which shows the progress bar while LOADING.
 */
public abstract class ActivityWorkflowDetailsBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final Toolbar toolbar;

  /**
   * A binding of its own: status set here never reaches it, and the Impl forwards invalidation and
   * execution to it.
   */
  public final ItemWorkflowListBinding wfItem;

  /**
   * Written only by the Impl's setStatus; getStatus just reads it back, null until set.
   */
  @Bindable
  protected Status mStatus;

  /**
   * _localFieldCount sizes the observable tracking in ViewDataBinding; the Impl passes 0.
   */
  protected ActivityWorkflowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar, ItemWorkflowListBinding wfItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.wfItem = wfItem;
  }

  public abstract void setStatus(@Nullable Status status);

  @Nullable
  public Status getStatus() {
    return mStatus;
  }

  @NonNull
  public static ActivityWorkflowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false takes layout params from root without adding the view
    // to it.
    return ViewDataBinding.<ActivityWorkflowDetailsBinding>inflateInternal(inflater, R.layout.activity_workflow_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWorkflowDetailsBinding bind(@NonNull View view) {
    // Fails with an exception from the mapper when the view's root tag is missing or belongs to
    // another layout.
    return (ActivityWorkflowDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_workflow_details);
  }
}
