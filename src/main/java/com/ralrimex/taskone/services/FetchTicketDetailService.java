/*
 * Asks the backend for one ticket's details off the main thread. startActionLoadTicketUserData
 * sends a start intent carrying the ticket id. onStartCommand reads the id back and runs
 * FetchTicketWorker on the network executor with the injected service and DAO. Each run then stops
 * the service for its own start id.
 */
package com.ralrimex.taskone.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.caltetor.data.AppExecutors;
import com.caltetor.data.local.dao.taskone.TicketDao;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.workers.taskone.FetchTicketWorker;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Loads a ticket's details from the backend into the local database in the background, such as
 * after its teams or departments changed. Stops itself once no load is left.
 */
public class FetchTicketDetailService extends Service {
    private static final String ACTION_LOAD_TICKET_USER_DATA = "com.ralrimex.taskone.services.LOAD_TICKET_USER_DATA";
    private static final String EXTRA_ID_TICKET = "id_ticket";

    @Inject
    TicketService ticketService;
    @Inject
    TicketDao ticketDao;
    @Inject
    AppExecutors appExecutors;

    public static void startActionLoadTicketUserData(Context context, int idTicket) {
        context.startService(new Intent(context, FetchTicketDetailService.class)
                .setAction(ACTION_LOAD_TICKET_USER_DATA)
                .putExtra(EXTRA_ID_TICKET, idTicket));
    }

    @Override
    public void onCreate() {
        // Fills the @Inject fields before any onStartCommand can use them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent or no extra, the id falls back to 0, and a fetch for 0 still runs.
        int idTicket = intent == null ? 0 : intent.getIntExtra(EXTRA_ID_TICKET, 0);
        appExecutors.networkIO().execute(() -> {
            FetchTicketWorker.fetchTicket(ticketService, ticketDao, idTicket);
            // Stops only if startId is the latest start, so a request that arrived later keeps the
            // service running.
            stopSelf(startId);
        });
        // If the process dies, the system does not recreate the service to redo the load.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }
}
