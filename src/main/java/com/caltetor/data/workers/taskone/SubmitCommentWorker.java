/*
 * Uploads one attached file that is waiting to be sent for a workflow item and stores the comment
 * the backend returns. doWork loads the pending CommentUpdateEntity named by the request's input
 * and checks that its file is still there and the retry limit is not reached. It then uploads the
 * file with the entity's ticket, item, type and coordinates, and on success swaps the pending row
 * for the returned comment. The generateBaseRequest overloads all build the one-time request that
 * feeds doWork its update id.
 */
package com.caltetor.data.workers.taskone;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.caltetor.data.local.dao.taskone.CommentDao;
import com.caltetor.data.local.entity.taskone.CommentUpdateEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.remote.model.UploadResponse;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.utils.WorkerUtils;
import com.caltetor.data.workers.factory.ChildWorkerFactory;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Sends one pending attached file of a workflow item and, once the backend has made a comment of
 * it, stores that comment in place of the pending row. Gives up, deleting the row, after
 * SubmitWorkflowWorker.RETRY_NORMAL retries, or at once when the file is gone.
 */
public class SubmitCommentWorker extends Worker {
    /**
     * Written by the private generateBaseRequest and read back by doWork; both sides must use this
     * key, or doWork falls back to the default id 0.
     */
    public static final String INPUT_DATA_KEY_UPDATE_ID = "update_id";

    private final CommentDao commentDao;
    private final TicketService ticketService;

    @AssistedInject
    public SubmitCommentWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters workerParams,
                               CommentDao commentDao, TicketService ticketService) {
        super(context, workerParams);
        this.commentDao = commentDao;
        this.ticketService = ticketService;
    }

    @NonNull
    @Override
    public Result doWork() {
        // A request built without this key yields 0L here, so the lookup below is made for id 0.
        long updateId = getInputData().getLong(INPUT_DATA_KEY_UPDATE_ID, 0L);
        CommentUpdateEntity update = commentDao.getUpdate(updateId);
        // A row that no longer exists, such as one an earlier successful run already deleted,
        // counts as success so the request is not retried for nothing.
        if (update == null) {
            return Result.success();
        }
        File file = new File(update.path);
        // getRunAttemptCount is 0 on the first run, so the upload is tried RETRY_NORMAL + 1 times:
        // with a limit of 3, runs with counts 0 to 3 upload, and the fifth run (count 4) gives up
        // here.
        if (!file.isFile() || getRunAttemptCount() > SubmitWorkflowWorker.RETRY_NORMAL) {
            // The pending row is removed before reporting failure so it does not stay behind as an
            // upload that will never run again.
            commentDao.deleteUpdate(updateId);
            return Result.failure();
        }
        try {
            // The file is streamed as a raw octet-stream body, and only its bare name is sent, not
            // its path.
            Response<UploadResponse> response = ticketService.uploadComment(update.idTicket,
                    update.idTicketWorkflowItem, update.type, file.getName(), update.latitude, update.longitude,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)).execute();
            // A successful HTTP status is not enough: a body without a commentEntity also falls
            // through to a retry.
            if (response.isSuccessful() && response.body() != null && response.body().commentEntity != null) {
                // The comment is saved before the pending row is deleted, so the row can never
                // vanish without its comment being stored first.
                commentDao.saveComment(response.body().commentEntity);
                commentDao.deleteUpdate(updateId);
                return Result.success();
            }
        } catch (IOException e) {
            // Network and I/O errors are only logged, and the work then retries.
            e.printStackTrace();
        }
        // The next attempt waits according to the linear backoff set in generateBaseRequest.
        return Result.retry();
    }

    public static OneTimeWorkRequest generateBaseRequest(CommentUpdateEntity update, long updateId) {
        return generateBaseRequest(update.idTicketWorkflowItem, updateId);
    }

    public static OneTimeWorkRequest generateBaseRequest(WorkflowItemEntity item, long updateId) {
        return generateBaseRequest(item.idTicketWorkflowItem, updateId);
    }

    /**
     * The int id is widened to long because doWork reads it with Data.getLong, which returns the
     * default for a value stored as an Integer.
     */
    public static OneTimeWorkRequest generateBaseRequest(WorkflowItemEntity item, int updateId) {
        return generateBaseRequest(item.idTicketWorkflowItem, (long) updateId);
    }

    /** Tagged so that a workflow item's pending uploads can be found, or cancelled, together. */
    private static OneTimeWorkRequest generateBaseRequest(long idTicketWorkflowItem, long updateId) {
        // Linear backoff with a base of 2 makes retries wait 2, 4, 6 and so on of
        // WorkerUtils.GLOBAL_WORKER_BACKOFF_TIMEUNIT, within WorkManager's minimum backoff. For
        // item 57 the last tag is "SUBMIT_ATTACHMENT_WITH_ID_57".
        return new OneTimeWorkRequest.Builder(SubmitCommentWorker.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2L, WorkerUtils.GLOBAL_WORKER_BACKOFF_TIMEUNIT)
                .addTag("BASE")
                .addTag("TASK_ONE")
                .addTag("SUBMIT_ATTACHMENT")
                .addTag("SUBMIT_ATTACHMENT_WITH_ID_" + idTicketWorkflowItem)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putLong(INPUT_DATA_KEY_UPDATE_ID, updateId).build())
                .build();
    }

    /**
     * Lets the worker factory build this worker with the WorkManager Context and parameters, while
     * the DAO and service are injected.
     */
    @AssistedFactory
    public interface Factory extends ChildWorkerFactory<SubmitCommentWorker> {
    }
}
