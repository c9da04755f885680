/*
 * Stores tickets and their locations. A ticket is read as LiveData that Room queries again each
 * time the ticket table changes, while locations are read once on the calling thread.
 */
package com.caltetor.data.local.dao.taskone;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.caltetor.data.local.entity.taskone.TicketEntity;
import com.caltetor.data.local.entity.taskone.TicketLocationEntity;

import java.util.List;

@Dao
public interface TicketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveTicket(TicketEntity ticket);

    /** Emits null while the ticket is not stored here. */
    @Query("SELECT * FROM ticket WHERE idTicket = :idTicket")
    LiveData<TicketEntity> getTicket(int idTicket);

    /**
     * Locations whose ids are already stored are replaced, and stored ones missing from the list
     * stay in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveTicketLocations(List<TicketLocationEntity> locations);

    @Query("SELECT * FROM ticket_location WHERE idTicket = :idTicket ORDER BY idTicketLocation")
    List<TicketLocationEntity> getTicketLocations(int idTicket);
}
