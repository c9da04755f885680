package com.caltetor.data.utils;

import java.util.concurrent.TimeUnit;

/** Settings shared by the app's workers. */
public class WorkerUtils {
    /** The unit of every worker's backoff delay. */
    public static final TimeUnit GLOBAL_WORKER_BACKOFF_TIMEUNIT = TimeUnit.MINUTES;
}
