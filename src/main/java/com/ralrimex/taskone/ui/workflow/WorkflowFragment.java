package com.ralrimex.taskone.ui.workflow;

import androidx.fragment.app.Fragment;

/** The workflow list of a ticket; in this slice only its log tag, which the workflow screens share. */
public class WorkflowFragment extends Fragment {
    public static final String TAG = "WorkflowFragment";
}
