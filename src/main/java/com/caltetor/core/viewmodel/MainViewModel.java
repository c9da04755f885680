package com.caltetor.core.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/** The view model of the screens that host forms; it keeps nothing of its own in this slice. */
public class MainViewModel extends ViewModel {
    @Inject
    public MainViewModel() {
    }
}
