/*
 * Base class for fragments. onAttach injects the fragment, onCreateView inflates the data-bound
 * layout, and onViewCreated tells the hosting activity, if it implements ContentAttachListener,
 * that the content exists.
 */
package com.caltetor.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * The base of the app's fragments: injects the fragment, inflates its data-bound layout and tells
 * a ContentAttachListener host once the content is there.
 */
public abstract class BaseFragment<DB extends ViewDataBinding> extends Fragment {
    protected DB dataBinding;

    public abstract int getLayoutRes();

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so injected fields are set before any later lifecycle
        // callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view and dataBinding exist, so the host may use them in
        // onContentAttached.
        if (getActivity() instanceof ContentAttachListener) {
            ((ContentAttachListener) getActivity()).onContentAttached(this);
        }
    }
}
