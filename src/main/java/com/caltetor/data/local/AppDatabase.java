/*
 * Declares the Room database with its fifteen tables and hands out one DAO for each of five areas:
 * workflow, ticket, comment, form and worker submission. getInstance builds the database lazily
 * from the application context. It reuses that database while calls come with the same application
 * context. Because the schema is version 1 and not exported, a change to any listed entity needs a
 * higher version and a migration path before Room will open an existing database file.
 */
package com.caltetor.data.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.caltetor.data.local.dao.projectone.FormDao;
import com.caltetor.data.local.dao.taskone.CommentDao;
import com.caltetor.data.local.dao.taskone.TicketDao;
import com.caltetor.data.local.dao.taskone.WorkflowDao;
import com.caltetor.data.local.dao.worker.WorkerSubmissionDao;
import com.caltetor.data.local.entity.projectone.FormEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity;
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue;
import com.caltetor.data.local.entity.taskone.CommentEntity;
import com.caltetor.data.local.entity.taskone.CommentUpdateEntity;
import com.caltetor.data.local.entity.taskone.TicketChecklistValueUpdateEntity;
import com.caltetor.data.local.entity.taskone.TicketEntity;
import com.caltetor.data.local.entity.taskone.TicketLocationEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemTeamEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowStatusEntity;
import com.caltetor.data.local.entity.taskone.WorkflowValueItem;
import com.caltetor.data.local.entity.worker.WorkerSubmissionQueueEntity;

/** The app's local database. */
@Database(entities = {
        WorkflowItemEntity.class, WorkflowItemUpdateEntity.class, WorkflowStatusEntity.class,
        WorkflowItemTypeEntity.class, WorkflowValueItem.class, WorkflowItemTeamEntity.class,
        TicketEntity.class, TicketLocationEntity.class, TicketChecklistValueUpdateEntity.class,
        CommentEntity.class, CommentUpdateEntity.class, FormEntity.class, FormSubmissionEntity.class,
        FormSubmissionFieldValue.class, WorkerSubmissionQueueEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Name of the database file; a different name opens a separate, empty database.
    public static final String NAME = "nxo.db";

    public abstract WorkflowDao workflowDao();

    public abstract TicketDao ticketDao();

    public abstract CommentDao commentDao();

    public abstract FormDao formDao();

    public abstract WorkerSubmissionDao workerSubmissionDao();

    // Read and written only inside getInstance, under the class lock that its synchronized
    // modifier takes.
    private static AppDatabase instance;
    // The application context the cached instance was built with; it is compared by identity to
    // decide whether to rebuild.
    private static Context instanceContext;

    /** The database of the application that the context belongs to. */
    public static synchronized AppDatabase getInstance(Context context) {
        // Normalising to the application context keeps an activity from being held by the
        // database, and it makes calls from different activities of one app compare equal.
        Context appContext = context.getApplicationContext();
        // A rebuild happens only on the first call or when the application context differs from
        // the stored one.
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, AppDatabase.class, NAME).build();
            instanceContext = appContext;
        }
        return instance;
    }
}
