package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A site of a ticket, with the project location it stands for. */
@Entity(tableName = "ticket_location")
public class TicketLocationEntity {
    @PrimaryKey
    public int idTicketLocation;
    public int idTicket;
    public long idProjectLocation;
    public String ticketLocationName;
    public double ticketLocationLatitude;
    public double ticketLocationLongitude;
}
