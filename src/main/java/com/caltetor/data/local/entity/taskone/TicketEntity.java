package com.caltetor.data.local.entity.taskone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A ticket: the job whose workflow items are worked through. */
@Entity(tableName = "ticket")
public class TicketEntity {
    @PrimaryKey
    public int idTicket;
    public String ticketTitle;
    public String ticketStatus;
}
