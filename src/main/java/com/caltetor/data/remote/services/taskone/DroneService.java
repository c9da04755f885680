package com.caltetor.data.remote.services.taskone;

/** The backend's drone flight calls; none is made in this slice. */
public interface DroneService {
}
