package com.caltetor.data.workers.taskone;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.caltetor.data.local.dao.taskone.TicketDao;
import com.caltetor.data.remote.model.taskone.TicketResponse;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.workers.factory.ChildWorkerFactory;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;

import retrofit2.Response;

/**
 * Fetches the ticket under the input's "id_ticket" with its locations and stores them, for a
 * ticket that is not on this device yet. Retries until the backend answers.
 */
public class FetchTicketWorker extends Worker {
    private final TicketDao ticketDao;
    private final TicketService ticketService;

    @AssistedInject
    public FetchTicketWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters workerParams,
                             TicketDao ticketDao, TicketService ticketService) {
        super(context, workerParams);
        this.ticketDao = ticketDao;
        this.ticketService = ticketService;
    }

    @NonNull
    @Override
    public Result doWork() {
        return fetchTicket(ticketService, ticketDao, getInputData().getInt("id_ticket", 0))
                ? Result.success() : Result.retry();
    }

    /** Fetches the ticket with its locations and stores them; false where the backend can't be had. */
    public static boolean fetchTicket(TicketService ticketService, TicketDao ticketDao, int idTicket) {
        try {
            Response<TicketResponse> response = ticketService.getTicket(idTicket).execute();
            TicketResponse body = response.body();
            if (response.isSuccessful() && body != null && body.ticket != null) {
                if (body.locations != null) {
                    ticketDao.saveTicketLocations(body.locations);
                }
                ticketDao.saveTicket(body.ticket);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @AssistedFactory
    public interface Factory extends ChildWorkerFactory<FetchTicketWorker> {
    }
}
