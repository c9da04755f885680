/*
 * Sends one queued local workflow-item update to the ticket service in the background and, when
 * the server accepts it, replaces the pending local update with the resulting item. The static
 * builders pack ids, a submit type and payload strings into the request's input Data. doWork reads
 * that input and loads the stored WorkflowItemUpdateEntity by update id. It picks the service call
 * for the submit type, runs it synchronously and maps the outcome to a WorkManager Result. Success
 * clears the pending update and submission rows and saves the item. I/O errors and rejected
 * responses retry, and runs past the attempt cap clean up and fail.
 */
package com.caltetor.data.workers.taskone;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OverwritingInputMerger;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.caltetor.data.local.dao.taskone.CommentDao;
import com.caltetor.data.local.dao.taskone.WorkflowDao;
import com.caltetor.data.local.dao.worker.WorkerSubmissionDao;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity;
import com.caltetor.data.remote.model.taskone.WorkflowItemResponse;
import com.caltetor.data.remote.services.taskone.TicketService;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.utils.NXOGsonUtils;
import com.caltetor.data.utils.WorkerUtils;
import com.caltetor.data.workers.factory.ChildWorkerFactory;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each instance handles exactly one update, identified by INPUT_DATA_KEY_UPDATE_ID. The
 * WorkManager request id (getId) keys the matching worker-submission row, which is deleted on both
 * final success and final failure.
 */
public class SubmitWorkflowWorker extends Worker {
    private static final String TAG = "SubmitWorkflowWorker";
    /**
     * Input keys are shared by the generate* builders, which write them, and doWork, which reads
     * them. Renaming one without the other makes doWork fall back to its defaults (0 ids,
     * TYPE_ACK).
     */
    public final static String INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM =
            "id_ticket_workflow_item";
    public final static String INPUT_DATA_KEY_ID_TICKET = "id_ticket";
    public final static String INPUT_DATA_KEY_SUBMIT_TYPE = "submit_type";
    public final static String INPUT_DATA_KEY_STATUS_VALUE = "status_value";
    public final static String INPUT_DATA_KEY_DATA_GSON = "data_gson";
    public final static String INPUT_DATA_KEY_CHECKLIST_GSON = "checklist_gson";
    public final static String INPUT_DATA_KEY_BASE_64 = "base64";
    public final static String INPUT_DATA_KEY_UPDATE_ID = "update_id";

    /**
     * Output keys echo the request ids so whoever observes the finished work can match it to its
     * update. The submit type is stored with putLong here, so readers must use getLong for it, not
     * getInt.
     */
    public final static String OUTPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM =
            "output_id_ticket_workflow_item";
    public final static String OUTPUT_DATA_KEY_ID_TICKET = "output_id_ticket";
    public final static String OUTPUT_DATA_KEY_SUBMIT_TYPE = "output_submit_type";
    public final static String OUTPUT_DATA_KEY_UPDATE_ID = "output_update_id";

    /**
     * Submit type codes select the branch in doWork. For close, reject, access request, N/A and
     * draft, the same number is sent to the server as ticket_workflow_item_status. Any code not
     * listed falls to the acknowledge call.
     */
    public final static int TYPE_CLOSE = 2;
    public final static int TYPE_REJECT = 3;
    public final static int TYPE_REOPEN = 4;
    public final static int TYPE_ACCESS_REQUEST = 10;
    public final static int TYPE_NA = 11;
    public final static int TYPE_DRAFT = 13;
    public final static int TYPE_CANCEL = 14;
    public final static int TYPE_CHECKLIST = 21;
    public final static int TYPE_SIGNATURE = 22;
    public final static int TYPE_SAFETY_CHECK = 23;
    public final static int TYPE_ACK = 30;

    private final WorkflowDao workflowDao;
    private final TicketService ticketService;
    private final CommentDao commentDao;
    private final Context appContext;

    private WorkerSubmissionDao workerSubmissionDao;

    /**
     * Attempt cap compared against getRunAttemptCount, which starts at 0. Runs 0 through 5 submit,
     * and the run with count 6 deletes the pending rows and fails, giving six submission tries in
     * total.
     */
    public final static int RETRY_NORMAL = 5;
    public final static int RETRY_ASSOCIATED = 10;

    /**
     * WorkManager supplies context and parameters through Factory, and the DAOs and service come
     * from injection.
     */
    @AssistedInject
    public SubmitWorkflowWorker(
            @Assisted @NonNull Context context,
            @Assisted @NonNull WorkerParameters workerParams,
            WorkflowDao workflowDao,
            WorkerSubmissionDao workerSubmissionDao,
            CommentDao commentDao,
            TicketService ticketService) {
        super(context, workerParams);
        appContext = context;
        this.workflowDao = workflowDao;
        this.workerSubmissionDao = workerSubmissionDao;
        this.commentDao = commentDao;
        this.ticketService = ticketService;
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e(TAG, "doWork: ");

        final Data input = getInputData();

        // Publishes the input as progress, blocking until it is stored, so observers can see which
        // update is in flight. A failure here is only printed and does not stop the submission.
        try {
            setProgressAsync(input).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        // Missing ids read as 0, and a missing submit type reads as TYPE_ACK, so a request built
        // without a type becomes an acknowledge call.
        long updateId = input.getLong(INPUT_DATA_KEY_UPDATE_ID, 0L);
        long idTicket = input.getLong(INPUT_DATA_KEY_ID_TICKET, 0L);
        long idTicketWorkflowItem =
                input.getLong(INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, 0L);
        int submitType = input.getInt(INPUT_DATA_KEY_SUBMIT_TYPE, TYPE_ACK);
        String statusValue = input.getString(INPUT_DATA_KEY_STATUS_VALUE);
        String dataGson = input.getString(INPUT_DATA_KEY_DATA_GSON);
        String checkListGson = input.getString(INPUT_DATA_KEY_CHECKLIST_GSON);

        // Built once before any branching because the same output is attached to both the success
        // and the failure results.
        final Data outputData = new Data.Builder()
                .putLong(OUTPUT_DATA_KEY_UPDATE_ID, updateId)
                .putLong(OUTPUT_DATA_KEY_SUBMIT_TYPE, submitType)
                .putLong(OUTPUT_DATA_KEY_ID_TICKET, idTicket)
                .putLong(OUTPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem)
                .build();

        // The branches below take ids from this stored row rather than from the input Data. The
        // signature upload reads its base64 payload from this row, not from
        // INPUT_DATA_KEY_BASE_64.
        WorkflowItemUpdateEntity workflowItemUpdate = workflowDao.getWorkflowItemUpdate(updateId);
        String base64EncodedString = workflowItemUpdate.getSignature();

        Log.i(TAG, "doWork: " +
                Arrays.asList(String.valueOf(idTicket),
                        String.valueOf(idTicketWorkflowItem),
                        String.valueOf(submitType),
                        statusValue));

        // Checked before any network work, so an exhausted request cleans up without another call.
        // For example, with the count at 6 the update row and submission row are removed and
        // failure is returned.
        if (getRunAttemptCount() > RETRY_NORMAL) {
            workflowDao.deleteWorkFlowItemUpdate(updateId);
            workerSubmissionDao.deleteWorkerSubmission(getId().toString());
            return Result.failure(outputData);
        }

        // Creates and loads the session singleton when none exists, before any service call is
        // built.
        if (SessionManager.getInstance() == null)
            SessionManager.initialize(getApplicationContext()).load();

        Call<WorkflowItemResponse> call = null;

        // Only builds the Call here; nothing is sent until execute below.
        switch (submitType) {

            case TYPE_CHECKLIST:
                call = ticketService.submitTkChecklistList(dataGson, checkListGson);
                break;

            case TYPE_SIGNATURE:
                call = ticketService.submitTicketWfItemSignature(dataGson, base64EncodedString);
                break;

            case TYPE_SAFETY_CHECK:
                call = ticketService.sendQuestionnaire(statusValue);
                break;

            // Close and reject share one JSON body built from the stored row's ids, with the
            // submit type as status. For example, a reject sends ticket_workflow_item_status 3.
            // The status value is added only when non-empty, so null and "" both omit the key.
            case TYPE_CLOSE:
            case TYPE_REJECT:

                try {
                    JSONObject paramObject = new JSONObject();
                    paramObject.put("id_ticket_workflow_item", workflowItemUpdate.getIdTicketWorkflowItem());
                    paramObject.put("id_ticket", workflowItemUpdate.getIdTicket());
                    paramObject.put("ticket_workflow_item_status", submitType);
                    if (!TextUtils.isEmpty(statusValue))
                        paramObject.put("ticket_workflow_item_status_value", statusValue);

                    Log.e(TAG, "closeWorkflowItem: params: " + paramObject);
                    call = ticketService.submitTicketWfItem(paramObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return Result.retry();
                }

                break;

            case TYPE_CANCEL:
                call = ticketService.cancelWfItemSubmission(workflowItemUpdate.getIdTicket(),
                        workflowItemUpdate.getIdTicketWorkflowItem());
                break;

            // Same body and endpoint as close/reject, differing only in the status number sent
            // (10, 11 or 13).
            case TYPE_ACCESS_REQUEST:
            case TYPE_NA:
            case TYPE_DRAFT:
                try {
                    JSONObject paramObject = new JSONObject();
                    paramObject.put("id_ticket_workflow_item", workflowItemUpdate.getIdTicketWorkflowItem());
                    paramObject.put("id_ticket", workflowItemUpdate.getIdTicket());
                    paramObject.put("ticket_workflow_item_status", submitType);
                    if (!TextUtils.isEmpty(statusValue))
                        paramObject.put("ticket_workflow_item_status_value", statusValue);

                    Log.e(TAG, "closeWorkflowItem: params: " + paramObject);
                    call = ticketService.submitTicketWfItem(paramObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return Result.retry();
                }
                break;

            case TYPE_REOPEN:
                call = ticketService.reopenTicketWfItem(workflowItemUpdate.getIdTicket(),
                        workflowItemUpdate.getIdTicketWorkflowItem());
                break;

            // The default also catches unknown codes, so every path reaching this switch's end has
            // a non-null call.
            case TYPE_ACK:
            default:
                call = ticketService.ackTicketWfItem(workflowItemUpdate.getIdTicket(),
                        workflowItemUpdate.getIdTicketWorkflowItem());
                break;

        }

        if (call != null) {
            try {
                // Synchronous execution is needed because doWork must return its Result only after
                // the server has answered.
                Response<WorkflowItemResponse> response = call.execute();

                if (response.isSuccessful() && response.body() != null) {
                    WorkflowItemEntity workflowItemEntity;
                    // Prefers the item returned by the server and otherwise builds one from the
                    // local update. Either way the local item order is copied over, so saving does
                    // not reorder the list.
                    if (response.body().getWorkflowItem() != null)
                        workflowItemEntity = response.body().getWorkflowItem();
                    else
                        workflowItemEntity = new WorkflowItemEntity(workflowItemUpdate);
                    workflowItemEntity.setItemOrder(workflowItemUpdate.getItemOrder());

                    // Pending rows are removed before the item is saved. Checklist submissions
                    // also clear their pending checklist value updates, keyed by the workflow item
                    // id rather than the update id.
                    workflowDao.deleteWorkFlowItemUpdate(updateId);
                    workerSubmissionDao.deleteWorkerSubmission(getId().toString());
                    if (submitType == TYPE_CHECKLIST) {
                        workflowDao.deleteTicketChecklistValueUpdate(idTicketWorkflowItem);
                    }
                    workflowDao.saveWorkflowItem(workflowItemEntity);
                    return Result.success(outputData);
                }

            } catch (IOException e) {
                e.printStackTrace();
                return Result.retry();
            }
        }

        Log.e(TAG, "doWork: SUCCESS");

        // Reached for a non-2xx response or an empty body. The pending rows are kept and the work
        // is retried.
        return Result.retry();
    }

    /**
     * Copies the collection into an ArrayList before serialising it with the shared Gson instance.
     * Both the checklist values and the data object travel as JSON strings in the input.
     */
    public static OneTimeWorkRequest generateCheckListRequest(long updateId,
                                                              long idTicket, long idTicketWorkflowItem,
                                                              Collection<JsonObject> valueUpdateList,
                                                              JsonObject data) {
        Data inputData = new Data.Builder()
                .putInt(INPUT_DATA_KEY_SUBMIT_TYPE, TYPE_CHECKLIST)
                .putLong(INPUT_DATA_KEY_UPDATE_ID, updateId)
                .putLong(INPUT_DATA_KEY_ID_TICKET, idTicket)
                .putLong(INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem)
                .putString(INPUT_DATA_KEY_CHECKLIST_GSON, NXOGsonUtils.getInstance().toJson(new ArrayList<>(valueUpdateList)))
                .putString(INPUT_DATA_KEY_DATA_GSON, NXOGsonUtils.getInstance().toJson(data))
                .build();
        return generateBaseRequest(inputData);
    }

    /**
     * Generic builder for any submit type with a data string. No status value is set, so the
     * JSON-body branches omit the status value key.
     */
    public static OneTimeWorkRequest generateDataRequest(int submitType, long updateId,
                                                         long idTicket, long idTicketWorkflowItem,
                                                         String data) {
        Data inputData = new Data.Builder()
                .putInt(INPUT_DATA_KEY_SUBMIT_TYPE, submitType)
                .putLong(INPUT_DATA_KEY_UPDATE_ID, updateId)
                .putLong(INPUT_DATA_KEY_ID_TICKET, idTicket)
                .putLong(INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem)
                .putString(INPUT_DATA_KEY_DATA_GSON, data)
                .build();
        return generateBaseRequest(inputData);
    }

    /**
     * Fixed to TYPE_SIGNATURE. The signature itself is not put in the input, because doWork reads
     * it from the stored update row.
     */
    public static OneTimeWorkRequest generateDataRequest(long updateId,
                                                         long idTicket, long idTicketWorkflowItem,
                                                         String data) {
        Data inputData = new Data.Builder()
                .putInt(INPUT_DATA_KEY_SUBMIT_TYPE, TYPE_SIGNATURE)
                .putLong(INPUT_DATA_KEY_UPDATE_ID, updateId)
                .putLong(INPUT_DATA_KEY_ID_TICKET, idTicket)
                .putLong(INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, idTicketWorkflowItem)
                .putString(INPUT_DATA_KEY_DATA_GSON, data)
                .build();
        return generateBaseRequest(inputData);
    }

    /**
     * Ids are copied from the entity at build time, and the optional status value is forwarded for
     * the JSON-body branches.
     */
    public static OneTimeWorkRequest generateStandardRequest(long updateId, int submitType, WorkflowItemUpdateEntity workflowItemUpdate, String statusValue) {
        Data inputData = new Data.Builder()
                .putInt(INPUT_DATA_KEY_SUBMIT_TYPE, submitType)
                .putLong(INPUT_DATA_KEY_ID_TICKET, workflowItemUpdate.getIdTicket())
                .putLong(INPUT_DATA_KEY_UPDATE_ID, updateId)
                .putLong(INPUT_DATA_KEY_ID_TICKET_WORKFLOW_ITEM, workflowItemUpdate.getIdTicketWorkflowItem())
                .putString(INPUT_DATA_KEY_STATUS_VALUE, statusValue)
                .build();
        return generateBaseRequest(inputData);
    }

    /**
     * Every builder funnels through here so all submissions share the same backoff, tags and
     * network requirement. Linear backoff grows the retry delay by the base of 2 in WorkerUtils'
     * time unit per attempt. The tags allow cancelling or querying these requests as a group. The
     * overwriting merger lets later keys replace earlier ones when inputs from several sources are
     * combined.
     */
    private static OneTimeWorkRequest generateBaseRequest(Data inputData) {
        return new OneTimeWorkRequest.Builder(SubmitWorkflowWorker.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 2L, WorkerUtils.GLOBAL_WORKER_BACKOFF_TIMEUNIT)
                .addTag("BASE")
                .addTag("TASK_ONE")
                .addTag("SUBMIT_WORKFLOW")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .setInputMerger(OverwritingInputMerger.class)
                .setInputData(inputData)
                .build();
    }

    /**
     * Dagger implements this to build the worker, taking context and parameters from the caller
     * and filling the remaining constructor arguments by injection.
     */
    @AssistedFactory
    public interface Factory extends ChildWorkerFactory<SubmitWorkflowWorker> {
    }

}
