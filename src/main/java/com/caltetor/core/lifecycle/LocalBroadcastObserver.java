/*
 * Ties a LocalBroadcastManager receiver for one action to a lifecycle. Registration happens on
 * ON_START and removal on ON_STOP, so subclasses get onReceive only while the owner is started. It
 * acts only once it has been added to a Lifecycle as an observer.
 */
package com.caltetor.core.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Receives one local broadcast while its owner is started. */
abstract class LocalBroadcastObserver implements LifecycleEventObserver {
    private final Context context;
    private final String action;
    /**
     * A single receiver instance is kept, so unregisterReceiver removes exactly the registration
     * made on start.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, so subclasses run their onReceive
            // there.
            LocalBroadcastObserver.this.onReceive(intent);
        }
    };

    LocalBroadcastObserver(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    abstract void onReceive(Intent intent);

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored, and each start is paired with the following stop.
        if (event == Lifecycle.Event.ON_START) {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
        } else if (event == Lifecycle.Event.ON_STOP) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
