/*
 * Fills the six binding slots from the inflated tree, then keeps a dirty-flag word so that a
 * status change or full invalidation shows or hides the progress bar on the next rebind. The
 * included workflow row is a nested binding that is invalidated, checked and executed together
 * with this one.
 */
package com.ralrimex.taskone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltetor.data.Status;
import com.ralrimex.taskone.BR;
import com.ralrimex.taskone.R;

/**
 * Binds R.layout.activity_workflow_details: the status variable to the progress bar's visibility,
 * and the included item_workflow_list row in slot 3.
 */
public class ActivityWorkflowDetailsBindingImpl extends ActivityWorkflowDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits in the view at slot 2, the ScrollView, and its binding takes slot 3.
        sIncludes.setIncludes(2,
            new String[] {"item_workflow_list"},
            new int[] {3},
            new int[] {R.layout.item_workflow_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView2;

    public ActivityWorkflowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once into a 6-slot array: 0 LinearLayout root, 1 ProgressBar,
        // 2 ScrollView, 3 the row binding, 4 toolbar, 5 container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWorkflowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.ralrimex.taskone.databinding.ItemWorkflowListBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs the first bind, in which a null status differs from LOADING, so the progress bar
        // starts GONE.
        invalidateAll();
    }

    /** Dirty bits: 0x1 status, 0x2 full rebind. */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing, since a full rebind covers any status bit
                // already set.
                mDirtyFlags = 0x2L;
        }
        wfItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included row counts too, so a pending row alone makes this binding pending.
        return wfItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((Status) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable Status Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding as an Observable; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setStatus racing with this pass
        // sets its bit again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Status status = mStatus;
        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so visibility is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(wfItem);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
