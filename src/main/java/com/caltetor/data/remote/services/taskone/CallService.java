package com.caltetor.data.remote.services.taskone;

/** The backend's calls for phoning a workflow item's team; none is made in this slice. */
public interface CallService {
}
