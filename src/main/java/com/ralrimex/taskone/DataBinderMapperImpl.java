/*
 * Maps this module's two layouts to their binding classes in both directions: from a layout id
 * plus the root's tag to a new binding, and from a tag back to a layout id. collectDependencies
 * names the mappers of other libraries so a merged lookup can reach their layouts too.
 */
package com.ralrimex.taskone;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrimex.taskone.databinding.ActivityWorkflowDetailsBindingImpl;
import com.ralrimex.taskone.databinding.ItemWorkflowListBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves binding classes for this module's layouts of this slice, by layout id and by view tag,
 * and lists the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null, which tells the caller this mapper does not own the layout.
    if (layoutId != R.layout.activity_workflow_details && layoutId != R.layout.item_workflow_list) {
      return null;
    }
    final Object tag = view.getTag();
    // A data-binding layout carries a tag on its root; a view without one was not inflated from
    // such a layout.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_workflow_details) {
      // Only one tag per layout is accepted; a known layout with another tag throws, naming the
      // tag received.
      if ("layout/activity_workflow_details_0".equals(tag)) {
        return new ActivityWorkflowDetailsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_workflow_details is invalid. Received: " + tag);
    }
    if ("layout/item_workflow_list_0".equals(tag)) {
      return new ItemWorkflowListBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for item_workflow_list is invalid. Received: " + tag);
  }

  /**
   * No layout here has several root views, so the multi-view form always gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_workflow_details_0".equals(tag)) {
      return R.layout.activity_workflow_details;
    }
    return "layout/item_workflow_list_0".equals(tag) ? R.layout.item_workflow_list : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    result.add(new com.caltetor.core.DataBinderMapperImpl());
    return result;
  }
}
