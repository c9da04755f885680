// Stand-in for Google Analytics' ExceptionReporter (play-services-analytics, not served here): an
// uncaught exception goes on to the handler it replaced, and is reported nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler originalHandler;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
