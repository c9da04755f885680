/*
 * Links this layout's root to a binding that binds no variables, so its update methods never
 * change the views.
 */
package com.ralrimex.form.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binds R.layout.item_form_field_prequal_text: its root alone, with no variables, as no job of this slice binds it. */
public class ItemFormFieldPrequalTextBindingImpl extends ViewDataBinding {
    public ItemFormFieldPrequalTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Rejects each variable id by returning false and keeps no value, as the layout declares none,
     * so a caller can tell the set did nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
