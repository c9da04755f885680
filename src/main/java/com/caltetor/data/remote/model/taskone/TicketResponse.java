/*
 * The backend's answer to a ticket fetch, which Gson fills from its "ticket" and "locations"
 * members.
 */
package com.caltetor.data.remote.model.taskone;

import com.caltetor.data.local.entity.taskone.TicketEntity;
import com.caltetor.data.local.entity.taskone.TicketLocationEntity;

import java.util.List;

/** A ticket with its locations. */
public class TicketResponse {
    public TicketEntity ticket;
    public List<TicketLocationEntity> locations;
}
