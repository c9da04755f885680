/*
 * Listens to every realtime broadcast but passes on only the two online-status events. It reads
 * the "ptid" string from each event's data.
 */
package com.caltetor.core.lifecycle;

import android.content.Context;
import android.content.Intent;

import com.caltetor.core.services.IMSRealtimeService;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands the realtime feed's user_online and user_offline events to the listener while its owner is started. */
public class UserOnlineStatusObserver extends LocalBroadcastObserver {
    private final UserOnlineStatusListener listener;

    public UserOnlineStatusObserver(Context context, UserOnlineStatusListener listener) {
        super(context, IMSRealtimeService.ACTION_REALTIME_EVENT);
        this.listener = listener;
    }

    @Override
    void onReceive(Intent intent) {
        String event = intent.getStringExtra(IMSRealtimeService.EXTRA_EVENT);
        // Every realtime event arrives here, so all others are rejected before any JSON parsing.
        if (!"user_online".equals(event) && !"user_offline".equals(event)) {
            return;
        }
        String ptid;
        try {
            // A missing data extra, malformed JSON or a missing ptid drops the event silently, and
            // neither listener method is called.
            ptid = new JSONObject(intent.getStringExtra(IMSRealtimeService.EXTRA_DATA)).getString("ptid");
        } catch (JSONException | NullPointerException e) {
            return;
        }
        if ("user_online".equals(event)) {
            listener.onUserOnline(ptid);
        } else {
            listener.onUserOffline(ptid);
        }
    }
}
