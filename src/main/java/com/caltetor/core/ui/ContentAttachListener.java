package com.caltetor.core.ui;

import android.view.View;

/** A screen that hosts fragments in a container and hears when one has shown its content. */
public interface ContentAttachListener {
    View getContainer();

    void onContentAttached(BaseFragment fragment);
}
