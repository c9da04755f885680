package com.ralrimex.gtacv3.ui.main;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltetor.core.ui.BaseProtectedActivity;
import com.ralrimex.gtacv3.R;

/**
 * The launcher, in its shortest form here: the screens of this slice open from elsewhere. It is
 * also what an in-app notification's View opens, with the notification's extras.
 */
public class MainActivity extends BaseProtectedActivity<ViewDataBinding> {
    public static final String TAG = "MainActivity";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected String getClassTag() {
        return TAG;
    }

    @Override
    protected Activity getActivityContext() {
        return this;
    }

    @Override
    public View getContainer() {
        return dataBinding.getRoot();
    }
}
