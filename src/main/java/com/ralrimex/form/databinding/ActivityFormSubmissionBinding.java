/*
 * Declares the typed binding for the form submission activity layout: three views with ids, set
 * once in the constructor, plus static entry points that inflate or bind the layout through the
 * default component. ActivityFormSubmissionBindingImpl fills the fields from the views it finds by
 * id.
 */
package com.ralrimex.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrimex.form.R;

/**
 * Exposes the id-bearing views of R.layout.activity_form_submission: the toolbar, and the
 * container whose content view hosts the form.
 */
public abstract class ActivityFormSubmissionBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final FrameLayout content;

  public final Toolbar toolbar;

  /**
   * The subclass passes the views in this order (container, content, toolbar), which the parameter
   * list fixes; swapping two FrameLayouts would compile but expose the wrong view.
   */
  protected ActivityFormSubmissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout content, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFormSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component installed with setDefaultComponent
    // applies to bindings made here.
    return ViewDataBinding.<ActivityFormSubmissionBinding>inflateInternal(inflater, R.layout.activity_form_submission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFormSubmissionBinding bind(@NonNull View view) {
    // The view must be the root inflated from R.layout.activity_form_submission; the result is
    // cast to this type because the lookup is keyed by that layout id.
    return (ActivityFormSubmissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_form_submission);
  }
}
