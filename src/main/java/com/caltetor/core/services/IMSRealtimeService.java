/*
 * Runs the feed on its own thread, started by connect from onBind, and stops it through disconnect
 * or onDestroy. The reader loops for as long as running stays true, broadcasting each line as an
 * intent on the realtime action. RealtimeObserver and UserOnlineStatusObserver pick these up on
 * the main thread.
 */
package com.caltetor.core.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caltetor.data.remote.ServiceGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps a connection to the backend's realtime feed while screens are bound to it, and
 * re-broadcasts each event locally under ACTION_REALTIME_EVENT. The feed is a long-lived response
 * of GET realtime under the session's endpoint, one JSON event a line: {"event": name, "data": {...}}.
 * A dropped connection is opened again after RECONNECT_DELAY_MS.
 */
public class IMSRealtimeService extends Service {
    public static final String ACTION_REALTIME_EVENT = "com.caltetor.core.services.IMSRealtimeService.EVENT";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_DATA = "data";
    private static final long RECONNECT_DELAY_MS = 5000;
    private static final String TAG = "IMSRealtimeService";

    private final IBinder binder = new RealtimeBinder();
    /**
     * A read timeout of 0 disables it, so a quiet but open stream isn't cut.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    /**
     * Written under the lock by connect and disconnect and read by the reader thread, hence
     * volatile.
     */
    private volatile boolean running;
    /**
     * Kept so disconnect can cancel the blocking request from another thread; cancelling makes
     * execute or readLine throw IOException.
     */
    private volatile Call call;

    public class RealtimeBinder extends Binder {
        public IMSRealtimeService getService() {
            return IMSRealtimeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding with this extra set to true drops any open feed and starts a new one.
        connect(intent.getBooleanExtra("INTENT_KEY_FORCE_RECONNECT", false));
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /** Opens the feed, unless it is open already and no reconnect is forced. */
    public synchronized void connect(boolean forceReconnect) {
        if (running && !forceReconnect) {
            return;
        }
        // Cancels any running request before a new reader thread starts.
        disconnect();
        running = true;
        new Thread(this::readFeed, TAG).start();
    }

    public synchronized void disconnect() {
        running = false;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void readFeed() {
        while (running) {
            // Built anew on each round, so a reconnect uses the session URL current at that
            // moment.
            call = client.newCall(new Request.Builder().url(ServiceGenerator.sessionUrl("realtime")).build());
            try (Response response = call.execute()) {
                BufferedReader reader = new BufferedReader(response.body().charStream());
                String line;
                // running is checked before each line, so lines stop being broadcast soon after
                // disconnect.
                while (running && (line = reader.readLine()) != null) {
                    broadcast(line);
                }
            } catch (IOException e) {
                // Covers network loss and a cancel from disconnect alike. The loop then waits and
                // retries while running.
                Log.e(TAG, "realtime feed closed: " + e.getMessage());
            }
            try {
                // No wait after disconnect, so the thread ends at once.
                if (running) {
                    Thread.sleep(RECONNECT_DELAY_MS);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void broadcast(String line) {
        try {
            JSONObject event = new JSONObject(line);
            JSONObject data = event.optJSONObject("data");
            // A missing or non-object "data" becomes "{}", so listeners always get parseable data.
            // A line without "event" throws JSONException and is only logged.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REALTIME_EVENT)
                    .putExtra(EXTRA_EVENT, event.getString("event"))
                    .putExtra(EXTRA_DATA, (data == null ? new JSONObject() : data).toString()));
        } catch (JSONException e) {
            Log.e(TAG, "not an event: " + line);
        }
    }
}
