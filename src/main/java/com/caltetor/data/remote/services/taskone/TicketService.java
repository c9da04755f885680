/*
 * Declares the backend's ticket and workflow calls for Retrofit, and
 * ServiceGenerator.createService turns it into a client. ServiceGenerator's interceptor moves each
 * path under the session's current endpoint and adds id_customer and ptid to it. Item actions
 * either POST to the item's path with no body or send form fields whose data field holds a JSON
 * string; the upload sends the file as the body. Each call on one item except the upload answers
 * with a WorkflowItemResponse.
 */
package com.caltetor.data.remote.services.taskone;

import com.caltetor.data.remote.model.UploadResponse;
import com.caltetor.data.remote.model.taskone.TicketResponse;
import com.caltetor.data.remote.model.taskone.WorkflowItemResponse;
import com.caltetor.data.remote.model.taskone.WorkflowResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's ticket and workflow calls, under the session's endpoint. */
public interface TicketService {
    /**
     * Reads one ticket, with its locations in the same answer.
     */
    @GET("ticket/{id_ticket}")
    Call<TicketResponse> getTicket(@Path("id_ticket") int idTicket);

    /**
     * Reads a ticket's whole workflow; WorkflowRepository stores its statuses, item types, select
     * values and items.
     */
    @GET("ticket/{id_ticket}/workflow")
    Call<WorkflowResponse> getTicketWorkflow(@Path("id_ticket") int idTicket);

    /**
     * Reads one item of a ticket as the backend now has it.
     */
    @GET("ticket/{id_ticket}/workflow/{id_ticket_workflow_item}")
    Call<WorkflowItemResponse> getTicketWorkflowItem(@Path("id_ticket") int idTicket,
                                                     @Path("id_ticket_workflow_item") int idTicketWorkflowItem);

    /**
     * Acknowledges an item, which is named only by its path, as in reopen and cancel below.
     */
    @POST("ticket/{id_ticket}/workflow/{id_ticket_workflow_item}/ack")
    Call<WorkflowItemResponse> ackTicketWfItem(@Path("id_ticket") int idTicket,
                                               @Path("id_ticket_workflow_item") int idTicketWorkflowItem);

    /**
     * Reopens an item; the answer is the item in its reopened state.
     */
    @POST("ticket/{id_ticket}/workflow/{id_ticket_workflow_item}/reopen")
    Call<WorkflowItemResponse> reopenTicketWfItem(@Path("id_ticket") int idTicket,
                                                  @Path("id_ticket_workflow_item") int idTicketWorkflowItem);

    /**
     * Cancels an item's submission; the answer is the item as it then stands.
     */
    @POST("ticket/{id_ticket}/workflow/{id_ticket_workflow_item}/cancel")
    Call<WorkflowItemResponse> cancelWfItemSubmission(@Path("id_ticket") int idTicket,
                                                      @Path("id_ticket_workflow_item") int idTicketWorkflowItem);

    /** data: JSON with id_ticket, id_ticket_workflow_item, ticket_workflow_item_status and its value. */
    @FormUrlEncoded
    @POST("ticket/workflow/status")
    Call<WorkflowItemResponse> submitTicketWfItem(@Field("data") String data);

    /**
     * Sends a checklist item: data as for submitTicketWfItem, and the checklist in its own form
     * field.
     */
    @FormUrlEncoded
    @POST("ticket/workflow/checklist")
    Call<WorkflowItemResponse> submitTkChecklistList(@Field("data") String data, @Field("checklist") String checklist);

    /**
     * Sends a signature as a base64 string in a form field, not as a request body.
     */
    @FormUrlEncoded
    @POST("ticket/workflow/signature")
    Call<WorkflowItemResponse> submitTicketWfItemSignature(@Field("data") String data, @Field("signature") String base64);

    /** Sends the safety check questionnaire of an item; data as for submitTicketWfItem. */
    @FormUrlEncoded
    @POST("ticket/workflow/questionnaire")
    Call<WorkflowItemResponse> sendQuestionnaire(@Field("data") String data);

    /** Attaches a file to an item; type 0 is a photo or video, 1 a recording. */
    @POST("ticket/{id_ticket}/workflow/{id_ticket_workflow_item}/comment")
    Call<UploadResponse> uploadComment(@Path("id_ticket") long idTicket,
                                       @Path("id_ticket_workflow_item") long idTicketWorkflowItem,
                                       @Query("type") int type, @Query("file_name") String fileName,
                                       @Query("latitude") double latitude, @Query("longitude") double longitude,
                                       @Body RequestBody file);
}
