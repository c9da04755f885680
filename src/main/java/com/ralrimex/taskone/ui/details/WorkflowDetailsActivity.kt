/*
 * Shows one ticket workflow item, chosen by the ticket id and the ticket-workflow-item id in the
 * launching intent, and carries out the user's actions on it. Loading runs from onCreate to
 * loadWorkflow to loadWfItem, which binds the matched item and wires its buttons to handlers.
 * Status actions end in saveAndUploadWorkflow. It writes a local update row off the main thread
 * and queues unique work named by the item id, and listenToWorkflow then reloads once that work
 * succeeds. Attachments pass through the location-settings check, the picker, checkGeofence and
 * uploadAttachment, and the workflowItemEntity field carries the item across activity results.
 */
package com.ralrimex.taskone.ui.details

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonObject
import com.google.maps.android.SphericalUtil
import com.ralrimex.form.ui.grouping.StandaloneFormActivity
import com.ralrimex.taskone.R
import com.ralrimex.taskone.databinding.ActivityWorkflowDetailsBinding
import com.ralrimex.taskone.services.FetchTicketDetailService
import com.ralrimex.taskone.ui.chat.ChatActivity
import com.ralrimex.taskone.ui.departments.DepartmentsActivity
import com.ralrimex.taskone.ui.incident.sites.IncidentSiteListActivity
import com.ralrimex.taskone.ui.incident.subticket.SubTicketListActivity
import com.ralrimex.taskone.ui.questionnaire.QuestionnaireResultActivity
import com.ralrimex.taskone.ui.teams.TeamsActivity
import com.ralrimex.taskone.ui.workflow.CloseWorkflowActivity
import com.ralrimex.taskone.ui.workflow.CreateProjectActivity
import com.ralrimex.taskone.ui.workflow.RecordActivity
import com.ralrimex.taskone.ui.workflow.SubWorkflowActivity
import com.ralrimex.taskone.ui.workflow.UploadCompletionActivity
import com.ralrimex.taskone.ui.workflow.WorkflowFragment
import com.ralrimex.taskone.ui.workflow.analysis.AnalysisResultActivity
import com.ralrimex.taskone.ui.workflow.checklist.TicketChecklistActivity
import com.ralrimex.taskone.ui.workflow.checklist.TicketChecklistSubmissionValueActivity
import com.ralrimex.taskone.ui.workflow.signature.SignatureActivity
import com.ralrimex.taskone.utils.CommentUtils
import com.ralrimex.taskone.utils.IMSStringUtils
import com.caltetor.core.ui.BaseProtectedActivity
import com.caltetor.core.ui.RequestCodes
import com.caltetor.core.ui.common.DialogueUtils
import com.caltetor.core.ui.common.IMSDateTimePicker
import com.caltetor.core.ui.common.select.ItemSelectionActivity
import com.caltetor.core.ui.common.select.MultiItemSelectionActivity
import com.caltetor.core.utils.ConnectivityUtils
import com.caltetor.core.utils.ExifUtils
import com.caltetor.core.utils.NXOCoreNavigateUtils
import com.caltetor.core.utils.NXOCoreUtils
import com.caltetor.core.utils.permissions.resultProcessor
import com.caltetor.data.AppExecutors
import com.caltetor.data.Resource
import com.caltetor.data.SelectableItem
import com.caltetor.data.Status
import com.caltetor.data.local.computed.taskone.WorkflowData
import com.caltetor.data.local.dao.projectone.FormDao
import com.caltetor.data.local.dao.taskone.CommentDao
import com.caltetor.data.local.dao.taskone.TicketDao
import com.caltetor.data.local.dao.taskone.WorkflowDao
import com.caltetor.data.local.entity.projectone.FormSubmissionEntity
import com.caltetor.data.local.entity.projectone.FormSubmissionFieldValue
import com.caltetor.data.local.entity.taskone.CommentEntity
import com.caltetor.data.local.entity.taskone.CommentUpdateEntity
import com.caltetor.data.local.entity.taskone.TicketEntity
import com.caltetor.data.local.entity.taskone.TicketLocationEntity
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity.STATUS_CLOSED
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity.STATUS_WAITING_APPROVAL
import com.caltetor.data.local.entity.taskone.WorkflowItemTeamEntity
import com.caltetor.data.local.entity.taskone.WorkflowItemTypeEntity
import com.caltetor.data.local.entity.taskone.WorkflowItemUpdateEntity
import com.caltetor.data.local.entity.taskone.WorkflowValueItem
import com.caltetor.data.local.entity.worker.WorkerSubmissionQueueEntity
import com.caltetor.data.remote.model.UploadResponse
import com.caltetor.data.remote.model.taskone.WorkflowItemResponse
import com.caltetor.data.remote.services.taskone.CallService
import com.caltetor.data.remote.services.taskone.TicketService
import com.caltetor.data.repository.taskone.WorkflowRepository
import com.caltetor.data.repository.taskone.WorkflowUtils
import com.caltetor.data.session.SessionManager
import com.caltetor.data.translation.TranslationUtils
import com.caltetor.data.utils.NXOGsonUtils
import com.caltetor.data.workers.taskone.FetchTicketWorker
import com.caltetor.data.workers.taskone.SubmitCommentWorker
import com.caltetor.data.workers.taskone.SubmitWorkflowWorker
import com.shaon2016.propicker.util.ProPickerWrapper

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.apache.commons.collections4.CollectionUtils
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the data-bound details screen. getLayoutRes, getActivityContext and getContainer hand the
 * layout, the activity itself and the binding's container view to BaseProtectedActivity.
 */
class WorkflowDetailsActivity : BaseProtectedActivity<ActivityWorkflowDetailsBinding>() {
    private var isProcessed: Boolean = false
    private var isTicketLoaded: Boolean = false
    private lateinit var viewModel: DetailViewModel
    private var workflowLiveData: LiveData<Resource<WorkflowData>>? = null
    /**
     * Holds the item that an asynchronous flow acts on. It is set before the selection, signature,
     * audio and attachment flows start, and read back when their results or callbacks arrive in
     * onActivityResult or the picker callbacks. Because it is lateinit, reading it before any of
     * those setters has run throws.
     */
    lateinit var workflowItemEntity: WorkflowItemEntity
    @Inject
    lateinit var workflowDao: WorkflowDao
    @Inject
    lateinit var workflowRepository: WorkflowRepository
    @Inject
    lateinit var callService: CallService
    @Inject
    lateinit var ticketDao: TicketDao
    @Inject
    lateinit var formDao: FormDao
    @Inject
    lateinit var appExecutors: AppExecutors
    @Inject
    lateinit var ticketService: TicketService
    @Inject
    lateinit var commentDao: CommentDao
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lets the first onResume show the loading state, while later resumes reload without it.
     */
    private var isFirstResume:Boolean = true
    /**
     * Main-looper handler, created in onCreate. delayLoadWorkflow and checkGeofence post to it, so
     * both run their work on the UI thread.
     */
    private lateinit var handler: Handler
    /**
     * Copied from the intent in onCreate. idTicketWfItem selects which entry of the loaded
     * workflow data is shown. Both stay 0 when the extras are missing.
     */
    private var idTicket = 0
    private var idTicketWfItem = 0
    /**
     * Created in onResume only when Play services are available. While it is null,
     * attachLocationExifData adds no location and just reports completion.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_workflow_details
    }

    override fun getActivityContext(): Activity {
        return this
    }

    override fun getContainer(): View {
        return dataBinding.container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapsInitializer.initialize(applicationContext)
        setupActionBar(dataBinding.toolbar,true)
        handler = Handler(Looper.getMainLooper())
        // When the title extra is missing or empty, the translated ticket string is used instead.
        // For example, title "Pump", ticket 12 and item 345 give the bar text "Pump #12 Workflow
        // #345".
        var title = if (intent != null) intent.getStringExtra(INTENT_KEY_TITLE) else ""
        if (TextUtils.isEmpty(title)) {
            title = TranslationUtils.translate(resources.getString(R.string.ticket))
        }
        idTicket = getIntent().getIntExtra(INTENT_KEY_ID_TICKET, 0)
        // newIntent stores the item id as a Long, so it must be read with getLongExtra and
        // narrowed to Int. getIntExtra on that key would return the default 0.
        idTicketWfItem = getIntent().getLongExtra(INTENT_KEY_ID_TICKET_WORKFLOW_ITEM, 0).toInt()

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DetailViewModel::class.java)
        // The view model gets the same ids. loadWorkflow queries with viewModel.idTicket but
        // matches items against the activity's own idTicketWfItem.
        viewModel.idTicket = getIntent().getIntExtra(INTENT_KEY_ID_TICKET, 0)
        viewModel.idTicketWorkflowItem =
            getIntent().getLongExtra(INTENT_KEY_ID_TICKET_WORKFLOW_ITEM, 0)
                .toInt()

        supportActionBar!!.title = "$title #$idTicket Workflow #$idTicketWfItem"

        // The ticket row is observed, not read once. A null emission only queues a fetch and
        // leaves the status at LOADING, and each emission that carries a ticket starts a full
        // remote load.
        isTicketLoaded = false
        dataBinding.status = Status.LOADING
        ticketDao.getTicket(idTicket).observe(this, Observer<TicketEntity> { ticketEntity ->
            if (ticketEntity == null) {
                // The fetch needs a network connection and receives the ticket id under
                // "id_ticket". The three tags let the work be queried or cancelled by tag.
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(FetchTicketWorker::class.java)
                        .addTag("BASE").addTag("TASK_ONE")
                        .addTag("TICKET_LOAD_OFFLINE")
                        .setInputData(Data.Builder().putInt("id_ticket", idTicket).build())
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build()
                )
            } else {
                loadWorkflow(true, true)
            }
        })
    }

    private fun loadWorkflow(show: Boolean, remote: Boolean) {
        isProcessed = false
        Log.i(WorkflowFragment.TAG, "loadWorkflow: " + isProcessed)

        // With show set to false, the screen refreshes in place instead of switching to the
        // loading state first.
        if (show) dataBinding.status = Status.LOADING

        val workManager = WorkManager.getInstance(this)
        appExecutors.diskIO().execute {
            val workInfoList = ArrayList<WorkInfo>()

            try {
                var list =
                    workManager.getWorkInfosByTag("SUBMIT_WORKFLOW").get()
                workInfoList.addAll(list)

                list =
                    workManager.getWorkInfosByTag("SUBMIT_ATTACHMENT").get()
                workInfoList.addAll(list)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            for (workInfo in workInfoList) {
                if (workInfo.state == WorkInfo.State.FAILED || workInfo.state == WorkInfo.State.CANCELLED) {
                    val failedWorkId = workInfo.id.toString()
                }
            }
        }

        workflowLiveData?.removeObservers(this)
        val liveData =
            viewModel.getWorkflowData(viewModel.idTicket, viewModel.workflowParent, remote, true)
        workflowLiveData = liveData
        // Every call observes a fresh LiveData and drops the previous call's observer. From each
        // group, the first entry whose idTicketWorkflowItem matches is taken, and the first such
        // match overall is bound. When nothing matches, status becomes SUCCESS and the previous
        // binding stays.
        liveData.observe(this, Observer<Resource<WorkflowData>> { workflowDataResource ->
            val workflowData = workflowDataResource.data
            if (workflowData != null) {
                // Stored on the view model even when no item below matches the requested id.
                viewModel.workflowData = workflowData
                dataBinding.status = Status.SUCCESS
                val filter: MutableCollection<WorkflowItemEntity> = ArrayList()
                // workflowItems maps keys to lists. For example, groups A:[101,102] and B:[102']
                // with idTicketWfItem 102 collect [102, 102'], and the one from the group met
                // first in the map's iteration order is bound.
                for (list in workflowData.workflowItems.values) {
                    val item = list.firstOrNull { entity ->
                        entity.idTicketWorkflowItem == idTicketWfItem
                    }
                    if (item != null){
                        filter.add(item)
                    }
                }

                if (filter.isNotEmpty()) {
                    val workflowItemEntity = filter.first()
                    // Items rejected by WorkflowUtils.shouldDisplayWorkflow are still bound, but
                    // with hasAccess set to false on the entity before loadWfItem sees it.
                    if (!WorkflowUtils.shouldDisplayWorkflow(workflowItemEntity)){
                        workflowItemEntity.hasAccess = false
                    }
                    loadWfItem(workflowItemEntity)
                }
            }
        });

    }

    override fun onResume() {
        super.onResume()
        // onCreate's ticket observer and this first resume both call loadWorkflow. Each call
        // replaces the LiveData observed by the one before.
        if (isFirstResume){
            isFirstResume = false
            loadWorkflow(true,true)
        }else{
            loadWorkflow(false,true)
        }
        // The fused client is created either right away, when Play services report SUCCESS, or
        // after makeGooglePlayServicesAvailable completes successfully. If neither happens it
        // stays null, and photos get no device location written by attachLocationExifData.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            Log.e(WorkflowFragment.TAG, "isGooglePlayServicesAvailable true")
            if (mFusedLocationClient === null) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            }
        } else {
            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.e(WorkflowFragment.TAG, "makeGooglePlayServicesAvailable success: ")
                    if (mFusedLocationClient === null) {
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                    }
                } else {
                    Log.e(WorkflowFragment.TAG, "makeGooglePlayServicesAvailable failed: ")
                }
            }
        }
    }

    private fun loadWfItem(workflowItem: WorkflowItemEntity) {
        val workflowItemBinding = dataBinding.wfItem
        workflowItemBinding.listType = 0
        workflowItemBinding.photoIcon.setOnClickListener { onPhotoRequiredIconClicked() }

        workflowItemBinding.workflowItem = workflowItem
        // Reopen is shown only if the device is online at bind time. The check is repeated only on
        // the next bind, not when connectivity changes.
        workflowItemBinding.btnReopen.visibility = if (ConnectivityUtils.isOnline(this)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Cancel is offered only for cancelable items that are currently waiting for approval.
        workflowItemBinding.btnCancel.visibility =
            if (workflowItem.isWorkflowItemCancelable && workflowItem.ticketWorkflowItemStatus == STATUS_WAITING_APPROVAL)
                View.VISIBLE
            else
                View.GONE
        workflowItemBinding.comments.setOnClickListener { onCommentClicked(workflowItem) }
        workflowItemBinding.attachment.setOnClickListener { onAttachmentClicked(workflowItem) }
        workflowItemBinding.departments.setOnClickListener { onDepartmentsClicked(workflowItem) }
        workflowItemBinding.teams.setOnClickListener { onTeamsClicked(workflowItem) }
        workflowItemBinding.audio.setOnClickListener { onAudioClicked(workflowItem) }
        workflowItemBinding.btnSubWorkflow.setOnClickListener { onSubWorkflowClicked(workflowItem) }
        // Each lambda captures the entity bound in this call, so a reload that rebinds a new
        // entity replaces every listener with one for the new item.
        workflowItemBinding.btnClose.setOnClickListener { onClickCloseWorkflowItem(workflowItem) }
        workflowItemBinding.btnAck.setOnClickListener { onAckWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnReopen.setOnClickListener { onReopenedClicked(workflowItem) }
        workflowItemBinding.btnNa.setOnClickListener { onNotApplicableWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnApprove.setOnClickListener { onApproveWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnReject.setOnClickListener { onRejectWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnCancel.setOnClickListener { onCancelWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnSignature.setOnClickListener { onClickSignature(workflowItem) }
        workflowItemBinding.btnSendSafetyCheck.setOnClickListener { onSendSafetyCheck(workflowItem) }
        workflowItemBinding.btnResendSafetyCheck.setOnClickListener { onReSendSafetyCheck(workflowItem) }
        workflowItemBinding.btnViewReport.setOnClickListener { onViewReport(workflowItem) }
        // Several site and access buttons reuse the generic handlers. Close-site upload and
        // send-request-access close the item, request-access N/A marks it not applicable, and the
        // site-access, checklist and form acknowledgements go through onAckWorkflowItemClicked.
        workflowItemBinding.btnCloseSiteAffectedUpload.setOnClickListener { onClickCloseWorkflowItem(workflowItem) }
        workflowItemBinding.btnViewAffectedSites.setOnClickListener { onViewIncidentSites(workflowItem) }
        workflowItemBinding.btnShowSubticket.setOnClickListener { onShowSubtickets(workflowItem) }
        workflowItemBinding.btnNaRequestAccess.setOnClickListener { onNotApplicableWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnSendRequestAccess.setOnClickListener { onClickCloseWorkflowItem(workflowItem) }
        workflowItemBinding.btnSendAccessRequestCode.setOnClickListener { onSendAccessRequestCode(workflowItem) }
        workflowItemBinding.btnAckSiteAccess.setOnClickListener { onAckWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnSiteCloseRequestApproval.setOnClickListener { onApproveWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnRejectAccessRequestItem.setOnClickListener { onRejectWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnAckChecklist.setOnClickListener { onAckWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnChecklist.setOnClickListener { onChecklistClicked(workflowItem) }
        workflowItemBinding.btnAckForm.setOnClickListener { onAckWorkflowItemClicked(workflowItem) }
        workflowItemBinding.btnForm.setOnClickListener { onClickForm(workflowItem) }

    }

    private fun onSubWorkflowClicked(workflowItemEntity: WorkflowItemEntity) {
        val title = workflowItemEntity.workflowItemName
        // Opens the sub-workflow screen with the item name as title, the view model's ticket id
        // and the entity itself.
        NXOCoreNavigateUtils.navigateToActivity(
            this,
            SubWorkflowActivity.newIntent(this, title, viewModel.idTicket, workflowItemEntity, 1),
            true
        )
    }

    private fun onClickCloseWorkflowItem(workflowItemEntity: WorkflowItemEntity) {
        // Only items with workflowItemPhotoRequired equal to 1 need an image before closing. Any
        // other value goes straight to onImageValidationSuccess.
        if (workflowItemEntity.workflowItemPhotoRequired == 1) {
            // The DAO calls return their results directly, so they run in doInBackground. The
            // verdict is handled in onPostExecute on the main thread.
            val task = object : AsyncTask<WorkflowItemEntity, Void, Boolean>() {
                override fun doInBackground(vararg items: WorkflowItemEntity?): Boolean {
                    var wfItemHasImage = false
                    val idWorkflowItem = items[0]!!.idTicketWorkflowItem.toLong()


                    // Stored comments and pending local comment updates both count. A photo still
                    // waiting to upload therefore satisfies the requirement.
                    val rawComments = commentDao.getWorkflowCommentsRaw(idWorkflowItem)
                    if (rawComments != null && rawComments.isNotEmpty()) {
                        val imageCommentRaw = rawComments.any { commentEntity ->
                            CommentUtils.isImage(commentEntity)

                        }
                        if (imageCommentRaw) {
                            wfItemHasImage = true
                        }
                    }
                    val rawCommentUpdates = commentDao.getWorkflowCommentUpdates(idWorkflowItem)
                    if (rawCommentUpdates != null && rawCommentUpdates.isNotEmpty()) {

                        val imageCommentUpdate = rawCommentUpdates.any { commentUpdateEntity ->
                            CommentUtils.isImage(commentUpdateEntity)

                        }
                        if (imageCommentUpdate) {
                            wfItemHasImage = true
                        }
                    }

                    return wfItemHasImage


                }

                override fun onPostExecute(aBoolean: Boolean) {
                    // With no image found the close stops at the alert, and nothing is saved or
                    // queued.
                    if (!aBoolean) {
                        DialogueUtils.showAlertDialogue(
                                this@WorkflowDetailsActivity,
                                "Photo Required",
                                "Please upload a photo to close this item"
                        ) { }
                    } else {
                        onImageValidationSuccess(workflowItemEntity)
                    }
                }
            }
            task.execute(workflowItemEntity)
        } else {
            onImageValidationSuccess(workflowItemEntity)
        }
    }

    /**
     * Guards against acting on more than one SUCCESS emission from the item-type LiveData. The
     * observer is not removed afterwards, and the flag is reset at the start of each close
     * attempt.
     */
    private var isCloseProcessed = false
    private fun onImageValidationSuccess(workflowItemEntity: WorkflowItemEntity) {
        isCloseProcessed = false
        // The item type decides which input, if any, is gathered from the user before the status
        // change is saved.
        val liveData = viewModel.getWorkflowItemType(workflowItemEntity.workflowItemType)
        liveData.observe(this, Observer<Resource<WorkflowItemTypeEntity>> { workflowItemTypeEntityResource ->
            if (workflowItemTypeEntityResource.status == Status.SUCCESS) {
                if (!isCloseProcessed) {
                    isCloseProcessed = true
                    val workflowItemTypeEntity = workflowItemTypeEntityResource.data
                    // If no type row is stored, the item closes at once with no value, the same as
                    // a "button" element.
                    if (workflowItemTypeEntity == null) {
                        saveAndUploadWorkflow(
                            workflowItemEntity,
                            if (workflowItemEntity.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED
                        )
                        return@Observer
                    }
                    startClosingWfItem(workflowItemEntity, workflowItemTypeEntity)
                }
            }
        })
    }

    private fun startClosingWfItem(wfItem: WorkflowItemEntity, wfItemType: WorkflowItemTypeEntity) {
        val workflowItemElement = wfItemType.workflowItemTypeElement
        if ("button".equals(workflowItemElement, ignoreCase = true)) {
            // Every close path picks STATUS_WAITING_APPROVAL when approval is required and
            // STATUS_CLOSED otherwise. Keep these choices in step with each other and with
            // onActivityResult 205 and onSelectMultiItem.
            saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED)
        } else if ("datepicker".equals(
                workflowItemElement,
                ignoreCase = true
            ) || "datetimepicker".equals(workflowItemElement, ignoreCase = true)
        ) {
            // Both date element names go to closeDateResponseItem, which then picks the date-only
            // or date-time picker. The names are matched case-insensitively, so "DateTimePicker"
            // also lands here.
            closeDateResponseItem(wfItem, wfItemType)
        } else if ("select".equals(workflowItemElement, ignoreCase = true)
            || "selectvalue".equals(workflowItemElement, ignoreCase = true)
            || "selectmultivalues".equals(workflowItemElement, ignoreCase = true)
        ) {
            // The three select kinds share one method, which branches again on the exact element
            // name.
            closeSelectValueResponseItem(wfItem, wfItemType)
        } else if ("accessrequest".equals(workflowItemElement, ignoreCase = true)) {
            // The access-request close saves a JSON value whose "code" is left empty.
            // onSendAccessRequestCode later fills it in.
            closeAccessRequestItem(wfItem, wfItemType)
        } else if ("sitecloserequest".equals(workflowItemElement, ignoreCase = true)) {
            // Site close requests always record a date-time value.
            siteCloseRequest(wfItem, wfItemType)
        } else {
            // Any element not listed above uses CloseWorkflowActivity. Its result under
            // REQUEST_CODE_TICKET_CLOSE carries the "uuid" of the submit work, which is then
            // observed.
            startActivityForResult(CloseWorkflowActivity.newIntent(this, wfItem), RequestCodes.REQUEST_CODE_TICKET_CLOSE)
        }
    }

    private fun closeSelectValueResponseItem(wfItem: WorkflowItemEntity, wfItemType: WorkflowItemTypeEntity) {
        val workflowItemElement = wfItemType.workflowItemTypeElement
        // Plain "select" offers Yes/No with the first entry preselected. The English label becomes
        // the status value, so picking the second entry sends "No".
        if ("select".equals(workflowItemElement, ignoreCase = true)) {
            Log.e(WorkflowFragment.TAG, "onSelectValue: yes/no")
            val selections = arrayOf("Yes", "No")
            DialogueUtils.showSelectDialogue(this, selections, 0) { position ->
                val statusValue = selections[position]
                saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED, statusValue)
            }
        } else if ("selectvalue".equals(workflowItemElement, ignoreCase = true)) {
            Log.e(WorkflowFragment.TAG, "onSelectValue: custom " + wfItem.idWorkflowItem)

            object : AsyncTask<Int, Void, List<WorkflowValueItem>>() {
                override fun doInBackground(vararg ids: Int?): List<WorkflowValueItem> {
                    return workflowDao.getWorkflowItemValues(ids[0]!!)
                }

                override fun onPostExecute(workflowValueItems: List<WorkflowValueItem>) {
                    // If the item has no stored list values, nothing opens and the item stays as
                    // it was.
                    if (workflowValueItems.isNotEmpty()) {
                        val selectableItems = ArrayList(
                            CollectionUtils.collect(workflowValueItems) { item ->
                                SelectableItem(
                                    item.workflowItemListValue,
                                    item.workflowItemListValue
                                )
                            })

                        // The options are placed on the SessionManager singleton. Only the title
                        // goes into the selection intent.
                        SessionManager.getInstance().selectableItems = selectableItems
                        // Remembered for the 205 branch of onActivityResult, which closes this
                        // item with the chosen value.
                        workflowItemEntity = wfItem
                        openSingleSelection("SELECT")
                    }
                }
            }.execute(wfItem.idWorkflowItem)
        } else {
            // Reached for "selectmultivalues". It loads the same stored options, but opens
            // multi-selection, whose result comes back under 207.
            object : AsyncTask<Int, Void, List<WorkflowValueItem>>() {
                override fun doInBackground(vararg ids: Int?): List<WorkflowValueItem> {
                    return workflowDao.getWorkflowItemValues(ids[0]!!)
                }

                override fun onPostExecute(workflowValueItems: List<WorkflowValueItem>) {
                    if (workflowValueItems.isNotEmpty()) {
                        val selectableItems = ArrayList(
                            CollectionUtils.collect(workflowValueItems) { item ->
                                SelectableItem(
                                    item.workflowItemListValue,
                                    item.workflowItemListValue
                                )
                            })

                        SessionManager.getInstance().selectableItems = selectableItems
                        workflowItemEntity = wfItem
                        // The multi-selection starts with an empty list, so no option is
                        // preselected.
                        openMultiselection("SELECT", ArrayList<String>())
                    }
                }
            }.execute(wfItem.idWorkflowItem)
        }
    }

    private fun openMultiselection(title: String, selections: ArrayList<String>) {
        // Request code 207 must match the branch in onActivityResult that passes the chosen
        // strings to onSelectMultiItem.
        startActivityForResult(
            MultiItemSelectionActivity.newIntent(
                this,
                title,
                selections
            ), 207
        )
    }

    private fun openSingleSelection(title: String) {
        // Request code 205 must match the branch in onActivityResult that saves the chosen item's
        // value.
        startActivityForResult(
            ItemSelectionActivity.newIntent(
                this,
                title
            ), 205
        )
    }

    private fun closeDateResponseItem(wfItem: WorkflowItemEntity, wfItemType: WorkflowItemTypeEntity) {
        // A "datepicker" element on an item whose isSiteCloseRequest is set is sent to the
        // date-time picker. Such an item records a date-time, not a date.
        if ("datepicker".equals(
                wfItemType.workflowItemTypeElement,
                ignoreCase = true
            ) && !wfItem.isSiteCloseRequest
        ) {
            IMSDateTimePicker(this, null)
                .setListener { date ->
                    val statusValue = IMSDateTimePicker.formatDate(date)
                    saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED, statusValue)
                }
                .openDatePicker()
        } else {
            IMSDateTimePicker(this, null)
                .setListener { date ->
                    val statusValue = IMSDateTimePicker.formatDateTime(date)
                    saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED, statusValue)
                }
                .openDateTimePicker()
        }
    }

    private fun siteCloseRequest(wfItem: WorkflowItemEntity, wfItemType: WorkflowItemTypeEntity) {
        // The date-time text from IMSDateTimePicker.formatDateTime becomes the status value.
        // wfItemType is not read here.
        val picker = IMSDateTimePicker(this, null)
            .setListener { date ->
                val statusValue = IMSDateTimePicker.formatDateTime(date)
                saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED, statusValue)
            }

        picker.isReadOnly = true
        picker.openDateTimePicker()
    }

    private fun closeAccessRequestItem(wfItem: WorkflowItemEntity, wfItemType: WorkflowItemTypeEntity) {
        val picker = IMSDateTimePicker(this, Calendar.getInstance())
            .setListener { date ->
                val `object` = JsonObject()
                `object`.addProperty("date", IMSDateTimePicker.formatDateTime(date))
                `object`.addProperty("code", "")

                val statusValue = NXOGsonUtils.getInstance().toJson(`object`)
                saveAndUploadWorkflow(wfItem, if (wfItem.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED, statusValue)
            }

        picker.isReadOnly = true
        picker.openDateTimePicker()
    }

    private fun onAckWorkflowItemClicked(workflowItemEntity: WorkflowItemEntity) {
        // TYPE_ACK keeps the item's status and only fills in the acknowledged fields, as set out
        // in saveAndUploadWorkflow.
        saveAndUploadWorkflow(workflowItemEntity, SubmitWorkflowWorker.TYPE_ACK, "")
    }

    private fun saveAndUploadWorkflow(workflowItemEntity: WorkflowItemEntity, statusAction: Int) {
        // Shorthand for actions that carry no status value; it passes an empty string.
        saveAndUploadWorkflow(workflowItemEntity, statusAction, "")
    }

    private fun saveAndUploadWorkflow(workflowItemEntity: WorkflowItemEntity, statusAction: Int, statusValue: String) {
        val manager = WorkManager.getInstance(this)
        // Items marked onlineOnly are refused while offline. The local reload then redraws the
        // item and replaces the LOADING state that a caller such as sendSafetyCheck may have set.
        if (workflowItemEntity.onlineOnly == 1 && !ConnectivityUtils.isOnline(this)) {
            showMessage(R.string.connect_to_internet)
            loadWorkflow(false, false)
            return
        }
        // Everything below runs on the disk executor, because the DAO writes and WorkManager's
        // blocking get() must stay off the main thread.
        appExecutors.diskIO().execute {
            val commentIds = ArrayList<Int>()

            // The changes go on a WorkflowItemUpdateEntity built from the item, and that update is
            // saved as its own row below.
            val workflowItemUpdate = WorkflowItemUpdateEntity(workflowItemEntity)
            val user = SessionManager.getInstance().getUser()
            val userId = user.ptid
            // Stored as Date.toString() text in the device's time zone, not in a fixed format.
            val timestamp = Date().toString()
            val userName = user.fullName
            var uploadImageWithWorkflow = false
            // safety check and ack only acknowledge the item, other actions change its status
            if (statusAction != SubmitWorkflowWorker.TYPE_SAFETY_CHECK && statusAction != SubmitWorkflowWorker.TYPE_ACK) {
                workflowItemUpdate.ticketWorkflowItemStatus = statusAction
                workflowItemUpdate.ticketWorkflowItemStatusValue = statusValue
                workflowItemUpdate.ticketWorkflowItemLastUpdatedBy = userId
                workflowItemUpdate.ticketWorkflowItemLastUpdatedByName = userName
                workflowItemUpdate.ticketWorkflowItemLastUpdated = timestamp
                // Only a photo-required item closed with TYPE_CLOSE sends its pending comment
                // updates in the same chain as the status change. Other actions leave those
                // uploads alone.
                if (workflowItemUpdate.workflowItemPhotoRequired == 1 && statusAction == SubmitWorkflowWorker.TYPE_CLOSE) {
                    uploadImageWithWorkflow = true
                }
            } else {
                workflowItemUpdate.ticketWorkflowItemAcknowledged = 1
                workflowItemUpdate.ticketWorkflowItemAcknowledgedBy = userId
                workflowItemUpdate.ticketWorkflowItemAcknowledgedByName = userName
                workflowItemUpdate.ticketWorkflowItemAcknowledgedDate = timestamp
            }

            // The status row is looked up from the item's status after the branch above. For the
            // acknowledge actions TYPE_SAFETY_CHECK and TYPE_ACK that status was not changed.
            workflowItemUpdate.statusFromDB = workflowDao.getStatusByStatusValue(workflowItemUpdate.ticketWorkflowItemStatus)

            // saveWorkflowItemUpdate returns the new row id, which is handed to
            // SubmitWorkflowWorker.generateStandardRequest below.
            val workflowUpdateId = workflowDao.saveWorkflowItemUpdate(workflowItemUpdate)

            if (uploadImageWithWorkflow) {
                try {
                    // Cancels work tagged SUBMIT_ATTACHMENT_WITH_ID_ plus the item id, for example
                    // "SUBMIT_ATTACHMENT_WITH_ID_345", and waits on the cancel result. The same
                    // comment updates are then queued again ahead of the status submit.
                    manager.cancelAllWorkByTag("SUBMIT_ATTACHMENT_WITH_ID_" + workflowItemUpdate.idTicketWorkflowItem)
                        .result.get()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                // Collects the row ids of the item's pending comment updates. Each one becomes its
                // own SubmitCommentWorker request below.
                val idCommentUpdates = commentDao.getWorkflowCommentUpdateRows(workflowItemUpdate.idTicketWorkflowItem.toLong())
                commentIds.addAll(idCommentUpdates)
            }

            val submitWorkflowWorker = SubmitWorkflowWorker.generateStandardRequest(workflowUpdateId, statusAction, workflowItemUpdate, statusValue)
            val workflowUUID = submitWorkflowWorker.id
            val workerEntity = WorkerSubmissionQueueEntity(workflowUUID.toString(), workflowItemUpdate.idTicketWorkflowItem, statusAction, false)
            val workerRequests = ArrayList<OneTimeWorkRequest>()
            if (uploadImageWithWorkflow) {
                for (idCommentUpdate in commentIds) {
                    val commentUpdate =
                        SubmitCommentWorker.generateBaseRequest(workflowItemUpdate, idCommentUpdate)
                    workerRequests.add(commentUpdate)
                }

                val id = workflowItemUpdate.idTicketWorkflowItem
                // The comment uploads go into the unique chain named by the item id, for example
                // "345". APPEND_OR_REPLACE places them after unfinished work of that name, or
                // starts a new chain if the earlier one failed or was cancelled.
                manager.enqueueUniqueWork(
                    id.toString(),
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    workerRequests
                )
            }

            val id = workflowItemUpdate.idTicketWorkflowItem
            // After uploads, APPEND makes the submit wait for them, and it fails if one of them
            // fails. Without uploads, APPEND_OR_REPLACE queues the submit behind earlier submits
            // for the same item.
            manager.enqueueUniqueWork(
                id.toString(),
                if (uploadImageWithWorkflow) ExistingWorkPolicy.APPEND else ExistingWorkPolicy.APPEND_OR_REPLACE,
                submitWorkflowWorker
            )

            // Back on the main thread, a local reload shows the saved state at once. The submit's
            // WorkInfo is then watched so that success reloads again.
            appExecutors.mainThread().execute {
                loadWorkflow(false, false)
                listenToWorkflow(workflowUUID)
            }
        }
    }

    private fun listenToWorkflow(workflowUUID: UUID) {
        val manager = WorkManager.getInstance(this)
        // Observed for the activity's lifetime and never removed. Every SUCCEEDED emission
        // triggers a local reload.
        manager.getWorkInfoByIdLiveData(workflowUUID).observe(this, Observer { workInfo ->
            if (workInfo != null) {
                val status = workInfo.state
                // FAILED and CANCELLED states are ignored and leave the screen showing the locally
                // saved state.
                if (status == WorkInfo.State.SUCCEEDED) {
                    Log.i(WorkflowFragment.TAG, "listenToWorkflow: success")
                    loadWorkflow(false, false)
                }
            }
        })
    }

    private fun onReopenedClicked(workflowItemEntity: WorkflowItemEntity) {
        saveAndUploadWorkflow(workflowItemEntity, SubmitWorkflowWorker.TYPE_REOPEN, "")
    }

    private fun onNotApplicableWorkflowItemClicked(workflowItemEntity: WorkflowItemEntity) {
        saveAndUploadWorkflow(workflowItemEntity, SubmitWorkflowWorker.TYPE_NA)
    }

    private fun onApproveWorkflowItemClicked(workflowItemEntity: WorkflowItemEntity) {
        // Approval passes STATUS_CLOSED as the action directly, not the approval-dependent choice
        // used by the close paths.
        saveAndUploadWorkflow(workflowItemEntity, STATUS_CLOSED)
    }

    private fun onSendAccessRequestCode(item: WorkflowItemEntity) {
        DialogueUtils.showInputDialogue(
                this,
                TranslationUtils.translate(resources.getString(R.string.enter_access_code)),
                TranslationUtils.translate(resources.getString(R.string.enter_access_code_hint)),
                TranslationUtils.translate(resources.getString(R.string.send)),
                { accessCode ->
                    NXOCoreUtils.hideKeyboard(this)
                    // Nothing is sent if the current status value is empty or parses to null. The
                    // code is added to the JSON saved by closeAccessRequestItem, keeping its
                    // "date".
                    val statusValue = item.ticketWorkflowItemStatusValue
                    if (!TextUtils.isEmpty(statusValue)) {
                        val statusValueObject =
                            NXOGsonUtils.getInstance().fromJson(statusValue, JsonObject::class.java)
                        if (statusValueObject != null) {
                            // Leading and trailing characters at or below a space are trimmed, so
                            // the input " 1234 " is stored as "1234".
                            statusValueObject.addProperty("code", accessCode.trim { it <= ' ' })
                            val statusValueFinal = NXOGsonUtils.getInstance().toJson(statusValueObject)
                            saveAndUploadWorkflow(item, STATUS_CLOSED, statusValueFinal)
                        }
                    }
                })
                { }
    }

    private fun onChecklistClicked(item: WorkflowItemEntity) {
        // Only ongoing, rejected or reopened items open the checklist for editing. Unlike closing,
        // the image check here runs whatever workflowItemPhotoRequired says. The checklist result
        // under REQUEST_CODE_TICKET_CHECKLIST carries a work "uuid".
        if (item.isOngoing || item.isRejected || item.isReopened) {

            // The same image check as the photo-required close, run off the main thread with the
            // result handled in onPostExecute.
            object : AsyncTask<WorkflowItemEntity, Void, Boolean>() {
                override fun doInBackground(vararg items: WorkflowItemEntity?): Boolean {
                    var wfItemHasImage = false
                    val idWorkflowItem = items[0]!!.idTicketWorkflowItem.toLong()


                    val rawComments = commentDao.getWorkflowCommentsRaw(idWorkflowItem)
                    if (rawComments != null && rawComments.isNotEmpty()) {
                        val imageCommentRaw = rawComments.any { commentEntity ->
                            CommentUtils.isImage(commentEntity)

                        }
                        if (imageCommentRaw) {
                            wfItemHasImage = true
                        }
                    }
                    val rawCommentUpdates = commentDao.getWorkflowCommentUpdates(idWorkflowItem)
                    if (rawCommentUpdates != null && rawCommentUpdates.isNotEmpty()) {

                        val imageCommentUpdate = rawCommentUpdates.any { commentUpdateEntity ->
                            CommentUtils.isImage(commentUpdateEntity)

                        }
                        if (imageCommentUpdate) {
                            wfItemHasImage = true
                        }
                    }

                    return wfItemHasImage


                }

                override fun onPostExecute(aBoolean: Boolean) {
                    if (!aBoolean) {
                        DialogueUtils.showAlertDialogue(
                                this@WorkflowDetailsActivity,
                                "Photo Required",
                                "Please upload a photo to close this item"
                        ) { }
                    } else {
                        startActivityForResult(
                                TicketChecklistActivity.newIntent(
                                        this@WorkflowDetailsActivity,
                                        item.workflowItemName,
                                        item.idWorkflowItem.toLong(),
                                        item.idTicketWorkflowItem.toLong(),
                                        viewModel.idTicket
                                ),
                                RequestCodes.REQUEST_CODE_TICKET_CHECKLIST)
                    }
                }
            }.execute(item)

        } else {
            // Items in any other state open a view of the saved checklist value, built from
            // ticketWorkflowItemStatusValue, instead of the editable checklist.
            navigateToActivity(
                TicketChecklistSubmissionValueActivity.newIntent(
                    this,
                    item.workflowItemName,
                    item.ticketWorkflowItemStatusValue
                ), true
            );
        }
    }

    private fun onClickForm(item: WorkflowItemEntity) {
        // Prepares a draft form submission pre-filled with the ticket's first location, then opens
        // the form. doInBackground hands onPostExecute a JsonObject with "status" and either the
        // ids and title or a "message".
        object : AsyncTask<WorkflowItemEntity, Void, JsonObject>() {
            override fun doInBackground(vararg ids: WorkflowItemEntity?): JsonObject {
                val wfItem = ids[0]
                val form = formDao.getForm( wfItem!!.idForm)

                val `object` = JsonObject()

                val locations = ticketDao.getTicketLocations(wfItem.idTicket)
                // A ticket with no stored locations produces status false and the message "No
                // Project Location found". No submission is created.
                if (locations != null && locations.isNotEmpty()) {
                    // Reuses the submission already linked to this ticket workflow item. Otherwise
                    // it saves an unsent, auto-saved draft named, for example, "Inspection -
                    // Draft", and keeps the returned row id.
                    var submissionEntity = formDao.getFormSubmissionByWorkflowItem(wfItem.idTicketWorkflowItem)
                    if (submissionEntity == null) {
                        submissionEntity = FormSubmissionEntity()
                        submissionEntity.idForm = form.idForm
                        submissionEntity.isSubmitted = false
                        submissionEntity.draftName = form.formName + " - Draft"
                        submissionEntity.isHasLocalUpdates = true
                        submissionEntity.isAutoSaved = true
                        submissionEntity.idTicketWorkflowItem = wfItem.idTicketWorkflowItem

                        val idFormSubmission = formDao.saveFormSubmission(submissionEntity)
                        submissionEntity.idFormSubmission = idFormSubmission
                    }

                    val fieldValues = formDao.getFormSubmissionValues(submissionEntity.idFormSubmission)
                    // A new or empty submission gets only the id_project_location field. Otherwise
                    // that field is overwritten, or added if missing. In each case it ends up
                    // holding locations[0].
                    if (fieldValues.isEmpty()) {
                        val fieldValue = FormSubmissionFieldValue()
                        fieldValue.fieldName = "id_project_location"
                        fieldValue.fieldType = "projectlocation"
                        fieldValue.fieldValue =
                            SelectableItem(locations[0].ticketLocationName, locations[0].idProjectLocation.toString()).toString()
                        fieldValue.idFormSubmission = submissionEntity.idFormSubmission
                        formDao.saveFormSubmissionValue(fieldValue)


                    } else {

                        val projectLocationFieldValues = ArrayList(fieldValues)
                        // Keeps only fields named id_project_location, compared
                        // case-insensitively. Only the first match is updated.
                        CollectionUtils.filter(projectLocationFieldValues) { fieldValue ->
                            "id_project_location".equals(
                                fieldValue.fieldName,
                                ignoreCase = true
                            )
                        }
                        if (projectLocationFieldValues.isNotEmpty()) {
                            val locationFieldValue = projectLocationFieldValues[0]
                            locationFieldValue.fieldValue = SelectableItem(
                                locations[0].ticketLocationName,
                                locations[0].idProjectLocation.toString()
                            ).toString()
                            locationFieldValue.idFormSubmission = submissionEntity.idFormSubmission
                            formDao.saveFormSubmissionValue(locationFieldValue)
                        } else {
                            val fieldValue = FormSubmissionFieldValue()
                            fieldValue.fieldName = "id_project_location"
                            fieldValue.fieldType = "projectlocation"
                            fieldValue.fieldValue =
                                SelectableItem(locations[0].ticketLocationName, locations[0].idProjectLocation.toString()).toString()
                            fieldValue.idFormSubmission = submissionEntity.idFormSubmission
                            formDao.saveFormSubmissionValue(fieldValue)
                        }
                    }

                    `object`.addProperty("status", true)
                    `object`.addProperty("id_form", form.idForm)
                    `object`.addProperty("id_form_submission", submissionEntity.idFormSubmission)
                    `object`.addProperty("id_form_data", submissionEntity.idFormData)
                    `object`.addProperty("title", form.formName)
                } else {
                    `object`.addProperty("status", false)
                    `object`.addProperty("message", "No Project Location found")
                }
                return `object`
            }

            override fun onPostExecute(jsonObject: JsonObject?) {
                if (jsonObject != null) {
                    if (NXOGsonUtils.getBooleanValue(jsonObject, "status")) {
                        val intent = Intent()
                        intent.putExtra("id_form", NXOGsonUtils.getIntValue(jsonObject, "id_form"))
                        intent.putExtra(
                            "id_form_submission",
                            NXOGsonUtils.getLongValue(jsonObject, "id_form_submission")
                        )
                        intent.putExtra(
                            "id_form_data",
                            NXOGsonUtils.getLongValue(jsonObject, "id_form_data")
                        )
                        navigateToActivity(
                            StandaloneFormActivity.newIntent(
                                activityContext,
                                NXOGsonUtils.getStringValue(jsonObject, "title"),

                                NXOGsonUtils.getIntValue(jsonObject, "id_form"),
                                NXOGsonUtils.getLongValue(jsonObject, "id_form_submission"),
                                NXOGsonUtils.getLongValue(jsonObject, "id_form_data"),
                                true

                            ), true
                        )
                    } else {
                        // The message is translated first, and shown only when it is not empty.
                        val message = NXOGsonUtils.getStringValue(jsonObject, "message")
                        if (!TextUtils.isEmpty(message)) {
                            showMessage(TranslationUtils.translate(message))
                        }

                    }
                }
            }
        }.execute(item)
    }

    private fun onRejectWorkflowItemClicked(workflowItemEntity: WorkflowItemEntity) {
        saveAndUploadWorkflow(workflowItemEntity, SubmitWorkflowWorker.TYPE_REJECT)
    }

    fun onCreateWfItemProject(workflowItemEntity: WorkflowItemEntity) {
        object : AsyncTask<WorkflowItemEntity, Void, TicketLocationEntity>() {
            override fun doInBackground(vararg ids: WorkflowItemEntity): TicketLocationEntity? {
                val locations = ticketDao.getTicketLocations(ids[0].idTicket)
                for (location in locations) {
                    // Picks the first location with a positive project-location id. If there is
                    // none, onPostExecute shows the missing-location error.
                    if (location.idProjectLocation > 0) {
                        return location
                    }
                }
                return null
            }

            override fun onPostExecute(loc: TicketLocationEntity?) {
                if (loc != null) {

                    var latitude: String? = null
                    var longitude: String? = null
                    // Coordinates are passed only if both are non-zero. A location at latitude 0.0
                    // sends null for both latitude and longitude.
                    if (loc.ticketLocationLatitude != 0.0 && loc.ticketLocationLongitude != 0.0) {
                        latitude = loc.ticketLocationLatitude.toString()
                        longitude = loc.ticketLocationLongitude.toString()
                    }

                    navigateToActivity(
                        CreateProjectActivity.newIntent(
                            this@WorkflowDetailsActivity,
                            viewModel.idTicket,
                            workflowItemEntity.idTicketWorkflowItem,
                            latitude,
                            longitude
                        ),
                        true
                    )

                } else {
                    DialogueUtils.showAlertDialogue(
                        this@WorkflowDetailsActivity, R.string.error,
                        R.string.error_missing_ticket_location
                    ) { }
                }
            }
        }.execute(workflowItemEntity)
    }

    /**
     * Fetches the workflow item from the server and stores it locally.
     */
    private fun reloadWorkFlowItem(workflowItemEntity: WorkflowItemEntity) {
        dataBinding.status = Status.LOADING
        ticketService.getTicketWorkflowItem(
            workflowItemEntity.idTicket,
            workflowItemEntity.idTicketWorkflowItem
        )
            .enqueue(object : Callback<WorkflowItemResponse> {
                override fun onResponse(
                    call: Call<WorkflowItemResponse>,
                    response: Response<WorkflowItemResponse>
                ) {
                    // The status goes back to SUCCESS on any HTTP response, error codes included.
                    // Only a successful body with a workflowItem is saved, and the save triggers a
                    // local reload.
                    dataBinding.status = Status.SUCCESS
                    if (response.isSuccessful && response.body() != null) {
                        val responseBody = response.body()
                        if (responseBody!!.workflowItem != null) {
                            Log.e(WorkflowFragment.TAG, "onResponse: refresh success")
                            saveWorkflowItem(responseBody.workflowItem)
                        }
                    }
                }

                override fun onFailure(call: Call<WorkflowItemResponse>, t: Throwable) {
                    // Network or parsing failures set the ERROR status, and nothing is saved.
                    dataBinding.status = Status.ERROR
                }
            })
    }

    fun onRefreshFlightFilesStatus(workflowItemEntity: WorkflowItemEntity) {
        // Flight-file and analysis refreshes both just fetch the item again from the server.
        reloadWorkFlowItem(workflowItemEntity)
    }

    fun onRefreshAnalysisResult(workflowItemEntity: WorkflowItemEntity) {
        reloadWorkFlowItem(workflowItemEntity)
    }

    fun onViewAnalysisResult(workflowItemEntity: WorkflowItemEntity) {
        val statusValue = workflowItemEntity.ticketWorkflowItemStatusValue
        // The analysis screen opens only when the item has a non-empty status value. Otherwise the
        // tap does nothing.
        if (!TextUtils.isEmpty(statusValue)) {
            navigateToActivity(AnalysisResultActivity.newIntent(this, workflowItemEntity), true)
        }
    }

    fun onFlightFilesUploadComplete(workflowItemEntity: WorkflowItemEntity) {
        navigateToActivity(UploadCompletionActivity.newIntent(this, workflowItemEntity), true)

    }

    private fun saveWorkflowItem(workflowItem: WorkflowItemEntity) {
        object : AsyncTask<WorkflowItemEntity, Void, Void>() {
            override fun doInBackground(vararg ids: WorkflowItemEntity): Void? {
                // Saves on a background thread, then reloads from local data only, without a
                // remote fetch.
                workflowDao.saveWorkflowItem(ids[0])
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                loadWorkflow(false, false)
            }
        }.execute(workflowItem)
    }

    private fun onCommentClicked(workflowItemEntity: WorkflowItemEntity) {
        navigateToActivity(ChatActivity.newIntent(this, workflowItemEntity), true)

    }

    fun onAttachmentClicked(workflowItemEntity: WorkflowItemEntity) {
        workflowItemEntity.let {
            this.workflowItemEntity = it

            // With the gallery option disabled by the session, the camera path starts directly
            // through the location-settings check.
            if (SessionManager.getInstance().isGalleryOptionDisabled) {
                checkLocationSettings();
            } else {
                DialogueUtils.showPhotoOptionSelectDialogue(this, object : DialogueUtils.PhotoOptionListener {
                    override fun onCameraSelected() {
                        checkLocationSettings()
                    }

                    override fun onGallerySelected() {
                        openFilePicker()
                    }
                })
            }
        }


    }

    fun openFilePicker() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // The picker opens only if READ_EXTERNAL_STORAGE is granted. Videos upload with no
        // location and skip the geofence, while images go through checkGeofence as non-camera
        // picks.
        getSingleLauncher {
            if (it) {
                ProPickerWrapper.open(this, object : ProPickerWrapper.PathCallBack {
                    override fun onPath(path: String?) {
                        if (path != null) {
                            if (WorkflowRepository.isVideoFile(path)) {
                                uploadAttachment(path, workflowItemEntity, null)
                            } else {
                                checkGeofence(path, false, workflowItemEntity)
                            }
                        }
                    }
                })
            }
        }.launch(permission)
    }

    private fun dispatchTakePictureIntent() {
        val permission = Manifest.permission.CAMERA
        getSingleLauncher {
            if (it) {
                // Camera results go through checkGeofence as camera picks, which wait longer and
                // may get the device location written into their EXIF.
                ProPickerWrapper.open(this, 0, object : ProPickerWrapper.PathCallBack {
                    override fun onPath(path: String?) {
                        if (path != null) {
                            checkGeofence(path, true, workflowItemEntity)
                        }
                    }
                })
            }
        }.launch(permission)
    }

    // type 1 creates an image file, type 2 a video file
    private fun getOutputMediaFile(type: Int): File? {
        // Media files go in the "Ralrimex" folder under the app's internal files directory. If
        // that folder can't be created, the method returns null.
        val mediaStorageDir = File(
            filesDir,
            "Ralrimex"
        );
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // File names are IMG_ or VID_ followed by the timestamp. Two files made within the same
        // second get the same name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date());
        val mediaFile: File;
        if (type == 1) {
            mediaFile = File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");
        } else if (type == 2) {
            mediaFile = File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        // The file URI saved here is read back when REQUEST_IMAGE_CAPTURE returns.
        viewModel.setmCurrentFilePathUrl(Uri.parse("file:" + mediaFile.getAbsolutePath()));

        return mediaFile;

    }
    fun getOutputMediaFileUri(type: Int): Uri {
        // From Android N on, the file is exposed through FileProvider with the authority
        // packageName + ".provider". Older versions use a plain file URI.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = applicationContext.packageName + ".provider"
            FileProvider.getUriForFile(applicationContext, authority, getOutputMediaFile(type)!!);
        } else {
            Uri.fromFile(getOutputMediaFile(type));
        }
    }

    private fun onDepartmentsClicked(workflowItemEntity: WorkflowItemEntity) {
        navigateToActivity(DepartmentsActivity.newIntent(this, workflowItemEntity), true)
    }

    private fun onTeamsClicked(workflowItemEntity: WorkflowItemEntity) {
        navigateToActivity(TeamsActivity.newIntent(this, workflowItemEntity), true)

    }

    private fun onAudioClicked(workflowItemEntity: WorkflowItemEntity) {
        // The item is stored before capture so the REQUEST_CODE_VOICE_CAPTURE result can attach
        // the recording to it.
        this.workflowItemEntity = workflowItemEntity
        startCaptureVoice()
    }

    private fun onSendSafetyCheck(item: WorkflowItemEntity?) {
        sendSafetyCheck(item)
    }

    private fun onReSendSafetyCheck(item: WorkflowItemEntity?) {
        sendSafetyCheck(item)
    }

    private fun sendSafetyCheck(item: WorkflowItemEntity?) {
        // Send and resend both end here. For example, item 345 on ticket 12 gives
        // {"id_ticket_workflow_item":345,"id_ticket":12,"ticket_workflow_item_status":…} as the
        // status value.
        val jsonObject = JSONObject()
        try {
            // The payload carries the status the item would get on closing. TYPE_SAFETY_CHECK
            // itself only marks the item acknowledged (see saveAndUploadWorkflow).
            jsonObject.put("id_ticket_workflow_item", item!!.idTicketWorkflowItem)
            jsonObject.put("id_ticket", item.idTicket)
            jsonObject.put(
                "ticket_workflow_item_status",
                if (item.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED
            )
            // Loading stays shown until the reload that follows the save, or the refusal while
            // offline, delivers data.
            dataBinding.status = Status.LOADING
            saveAndUploadWorkflow(
                item,
                SubmitWorkflowWorker.TYPE_SAFETY_CHECK,
                jsonObject.toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun onViewReport(item: WorkflowItemEntity) {
        // Reports exist only for questionnaire items. For any other item the tap does nothing.
        if (item.isQuestionnaire) {
            val bundle = Bundle()
            bundle.putLong("id_ticket_workflow_item", item.idTicketWorkflowItem.toLong())
            val title = TranslationUtils.translate("QUESTIONNAIRE RESULT - WID: " + item.idTicketWorkflowItem)
            navigateToActivity(QuestionnaireResultActivity.newIntent(this, title, bundle), true)
        }

    }

    private fun onViewIncidentSites(item: WorkflowItemEntity) {
        Log.e(WorkflowFragment.TAG, "onViewIncidentSites: ")
        // Site-affected items open the list with 0 and the item id, and site-priority items with 1
        // and the ticket id. An item that is neither opens nothing.
        if (item.isSiteAffected) {
            val title = TranslationUtils.translate(item.workflowItemName)
            navigateToActivity(
                IncidentSiteListActivity.newIntent(
                    this,
                    title,
                    0,
                    item.idTicketWorkflowItem
                ), true
            )
        } else if (item.isSitePriority) {
            val title = TranslationUtils.translate(item.workflowItemName)
            navigateToActivity(
                IncidentSiteListActivity.newIntent(
                    this,
                    title,
                    1,
                    item.idTicket
                ), true
            )
        }
    }

    private fun onShowSubtickets(item: WorkflowItemEntity?) {
        // Only "Sub Tickets " is translated. The id is appended after it, giving, for example,
        // "Sub Tickets - WID: 345" in English.
        val title =
            TranslationUtils.translate("Sub Tickets ") + "- WID: " + item!!.idTicketWorkflowItem
        navigateToActivity(
            SubTicketListActivity.newIntent(
                this,
                title,
                item.idTicketWorkflowItem
            ), true
        )
    }

    private fun startCaptureVoice() {
        // RecordActivity opens only if RECORD_AUDIO is granted. Its result comes back under
        // REQUEST_CODE_VOICE_CAPTURE.
        val permission = Manifest.permission.RECORD_AUDIO
        getSingleLauncher {
            if (it) {
                startActivityForResult(
                    RecordActivity.newIntent(this, workflowItemEntity),
                    RequestCodes.REQUEST_CODE_VOICE_CAPTURE
                )
            }
        }.launch(permission)
    }

    fun onRefresh() {
        loadWorkflow(true, true)
    }

    fun onCallClicked(workflowItemTeamEntity: WorkflowItemTeamEntity?) {}

    fun onTeamDelete(workflowItemTeamEntity: WorkflowItemTeamEntity?) {

    }

    override fun onTicketTeamAdded(jsonObject: JSONObject) {
        super.onTicketTeamAdded(jsonObject)
        // Only events for this ticket reload the ticket's user data and schedule a debounced
        // workflow reload.
        if (viewModel.idTicket == getIntValue(jsonObject, "id_ticket")) {
            FetchTicketDetailService.startActionLoadTicketUserData(this, viewModel.idTicket)
            delayLoadWorkflow()
        }
    }

    override fun onTicketTeamRemoved(jsonObject: JSONObject) {
        super.onTicketTeamRemoved(jsonObject)
        if (viewModel.idTicket == getIntValue(jsonObject, "id_ticket")) {
            FetchTicketDetailService.startActionLoadTicketUserData(this, viewModel.idTicket)
            delayLoadWorkflow()
        }
    }

    override fun onWorkflowTeamAdded(intent: Intent) {
        super.onWorkflowTeamAdded(intent)
        // Workflow team changes reload whatever ticket the event names, after the shared delay.
        delayLoadWorkflow()
    }

    override fun onWorkflowTeamRemoved(intent: Intent) {
        super.onWorkflowTeamRemoved(intent)
        delayLoadWorkflow()
    }

    override fun onWorkflowItemUpdated(intent: Intent?) {
        super.onWorkflowItemUpdated(intent)
        if (intent != null) {
            // The ids are compared as strings, so ticket 12 matches the extra "12". This reload
            // runs at once instead of being debounced.
            if (viewModel.idTicket.toString().equals(intent.getStringExtra("id_ticket"), ignoreCase = true)) {
                loadWorkflow(false, true)
            }
        }
    }
    override fun onWorkflowItemUpdated(jsonObject: JSONObject?) {
        super.onWorkflowItemUpdated(jsonObject)
        if (jsonObject != null) {
            // Any non-null JSON payload schedules a reload. Its ticket id is not checked.
            delayLoadWorkflow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RequestCodes.REQUEST_CHECK_SETTINGS -> {
                // Location was turned on from checkLocationSettings' dialog: go on to the camera.
                if (resultCode == Activity.RESULT_OK) {
                    dispatchTakePictureIntent()
                }
            }

            RequestCodes.REQUEST_IMAGE_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // path drops the "file:" scheme of the URI saved when the capture file was
                    // made, leaving the absolute file path.
                    val path = viewModel.getmCurrentFilePathUrl().path
                    checkGeofence(path!!, true, workflowItemEntity)
                } else {
                    showMessage(R.string.failed_loading)
                }
            }

            RequestCodes.REQUEST_CODE_VOICE_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val audioPath = data!!.getStringExtra("audio");
                    val duration = data.getIntExtra("duration", 0);
                    // An empty or missing "audio" path shows the failed-loading message and saves
                    // nothing.
                    if (!TextUtils.isEmpty(audioPath)) {
                        showMessage(R.string.uploading)
                        appExecutors.diskIO().execute {
                            // The recording is saved as a comment update with zero coordinates,
                            // and the call returns the new row id used by the worker below.
                            val update = commentDao.saveUpdate(
                                CommentUpdateEntity(
                                    workflowItemEntity.idTicket.toLong(),
                                    workflowItemEntity.idTicketWorkflowItem.toLong(),
                                    0.0,
                                    0.0,
                                    1,
                                    audioPath

                                )
                            )
                            appExecutors.mainThread().execute {
                                // Unlike uploadAttachment, the voice upload is queued with a plain
                                // enqueue and not as unique work keyed by the update id.
                                WorkManager.getInstance(this).enqueue(SubmitCommentWorker.generateBaseRequest(workflowItemEntity, update))
                            }


                        }


                    } else {
                        showMessage(R.string.failed_loading)
                    }
                } else {
                    Toast.makeText(this, TranslationUtils.translate("Cancelled"), Toast.LENGTH_SHORT).show()
                }
            }

            205 -> {
                Log.e(WorkflowFragment.TAG, "onActivityResult: site selected")
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The extra holds a serialised SelectableItem. Its value, not its label,
                        // becomes the status value. For plain list values both are the same
                        // string.
                        val value = data.getStringExtra("NXO_EXTRA_VALUE")
                        if (!TextUtils.isEmpty(value)) {
                            val selectableItem = SelectableItem.fromString(value)
                            if (selectableItem != null) {
                                saveAndUploadWorkflow(
                                    workflowItemEntity,
                                    if (workflowItemEntity.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED,
                                    selectableItem.value
                                )
                            }
                        }
                    }
                }
            }
            207 -> {
                Log.e(WorkflowFragment.TAG, "onActivityResult: site selected")
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Each string in the list is one serialised SelectableItem, decoded in
                        // onSelectMultiItem.
                        val selectedItemsJson =
                            data.getStringArrayListExtra("NXO_EXTRA_VALUE")
                        if (selectedItemsJson != null) {
                            onSelectMultiItem(selectedItemsJson)
                        }
                    }
                }
            }
            233 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imagePaths = ArrayList<String>()
                    // Only the first selected path is used. A video uploads directly, and an image
                    // goes through the gallery geofence check.
                    val selectedImages = data.getStringArrayListExtra("SELECTED_PHOTOS")!!
                    imagePaths.addAll(selectedImages)
                    if (imagePaths.size > 0) {
                        val imagePath = imagePaths[0]
                        if (WorkflowRepository.isVideoFile(imagePath)) {
                            uploadAttachment(imagePath,workflowItemEntity,null)
                        }else{
                            checkGeofence(imagePaths[0], false, workflowItemEntity)
                        }

                    } else {
                        showMessage("No Photo selected")

                    }
                } else {
                    showMessage(R.string.failed_loading)
                }
            }

            RequestCodes.REQUEST_CODE_TICKET_CHECKLIST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The checklist and close screens return the UUID of the submit work they
                    // queued. Watching it reloads the item once that work succeeds.
                    val uuid = data!!.getSerializableExtra("uuid") as UUID
                    listenToWorkflow(uuid)
                }
            }
            RequestCodes.REQUEST_CODE_TICKET_CLOSE -> {
                if (resultCode == RESULT_OK) {
                    val uuid = data!!.getSerializableExtra("uuid") as UUID
                    listenToWorkflow(uuid)
                }
            }
            else -> {}

        }
    }

    private fun onSelectMultiItem(selectedItemsJson: ArrayList<String>) {

        // The strings are parsed back into SelectableItems, and their values are joined by
        // IMSStringUtils.toCSV into one status value. For example, choosing "A" and "B" sends one
        // CSV string of both.
        val selectedItems = ArrayList<SelectableItem>()
        for (selectedItem in selectedItemsJson) {
            val item = SelectableItem.fromString(selectedItem)
            selectedItems.add(item)
        }

        val statusValues = CollectionUtils.collect(
            selectedItems
        ) { item -> item.value }

        val actionType = if (workflowItemEntity.isApprovalRequired) STATUS_WAITING_APPROVAL else STATUS_CLOSED
        saveAndUploadWorkflow(
            workflowItemEntity, actionType, IMSStringUtils.toCSV(statusValues.toTypedArray())
        )
    }

    internal fun uploadAttachment(path: String?, workflowItemEntity: WorkflowItemEntity, latLng: LatLng?) {
        showMessage(R.string.uploading)
        // Without a latLng, which is the case for videos and for unlocated photos on geofence-free
        // items, the update is stored at 0.0, 0.0.
        var lat = 0.0
        var lng = 0.0
        if (latLng !== null) {
            lat = latLng.latitude
            lng = latLng.longitude
        }

        appExecutors.diskIO().execute {
            val commentUpdate = CommentUpdateEntity(
                workflowItemEntity.idTicket.toLong(),
                workflowItemEntity.idTicketWorkflowItem.toLong(),
                lat,
                lng,
                0,
                path
            )
            // The row is saved once to get its id. The id and the UUID of the worker request built
            // from it are then set, and the row is saved again.
            val id = commentDao.saveUpdate(commentUpdate)
            commentUpdate.id = id
            val workerRequest = SubmitCommentWorker.generateBaseRequest(commentUpdate, id)
            commentUpdate.associatedWorkflowUUID = workerRequest.id.toString()
            commentDao.saveUpdate(commentUpdate)
            appExecutors.mainThread().execute {
                // Unique work named by the update id with REPLACE means queuing the same update
                // again replaces any earlier upload request for it.
                WorkManager.getInstance(this)
                    .enqueueUniqueWork(
                        id.toString(),
                        ExistingWorkPolicy.REPLACE,
                        workerRequest
                    )
            }
        }
    }

    private fun saveComment(uploadResponse: UploadResponse?) {
        // Stores the comment from an upload response on a background thread. A null response or a
        // null comment is ignored.
        if (uploadResponse != null && uploadResponse.commentEntity != null) {
            object : AsyncTask<CommentEntity, Void, Void>() {
                override fun doInBackground(vararg ids: CommentEntity): Void? {
                    commentDao.saveComment(ids[0])
                    return null
                }
            }.execute(uploadResponse.commentEntity!!)
        }
    }

    override fun onTicketWorkflowAssign(jsonObject: JSONObject) {
        super.onTicketWorkflowAssign(jsonObject)
        // Assignment and department pushes reload after the shared delay. Only onTicketDepartment
        // also checks the ticket id and refreshes ticket user data.
        delayLoadWorkflow()
    }

    override fun onTicketWorkflowDepartment(jsonObject: JSONObject) {
        super.onTicketWorkflowDepartment(jsonObject)
        delayLoadWorkflow()
    }

    override fun onTicketDepartment(jsonObject: JSONObject) {
        super.onTicketDepartment(jsonObject)
        if (viewModel.idTicket == getIntValue(jsonObject, "id_ticket")) {
            FetchTicketDetailService.startActionLoadTicketUserData(this, viewModel.idTicket)
            delayLoadWorkflow()
        }
    }

    /**
     * Runs a silent remote reload. delayLoadWorkflow schedules it on the main handler.
     */
    private val delayWorkflowLoader = Runnable {
        Log.e(WorkflowFragment.TAG, "loading after delay: ")
        loadWorkflow(false, true)
    }

    private fun delayLoadWorkflow() {
        Log.e(WorkflowFragment.TAG, "delayLoadWorkflow: ")
        // Removing the pending run first debounces bursts. Events at 0, 500 and 1200 ms give a
        // single reload at 3200 ms.
        handler.removeCallbacks(delayWorkflowLoader)
        handler.postDelayed(delayWorkflowLoader, 2000)
    }

    override fun getClassTag(): String {
        return TAG
    }

    /**
     * attachLocationExifData calls onSuccess once it has finished, whether or not a location was
     * written.
     */
    interface ExifAttachCallback {
        fun onSuccess()
    }

    private fun checkLocationSettings() {

        val permission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        getMultiLauncher { result ->
            if (resultProcessor(result)) {
                Log.e(WorkflowFragment.TAG, "checkLocationSettings: ")
                // Asks for a high-accuracy request with a 10 s interval and a 5 s fastest
                // interval. If the device settings already allow it, the camera opens at once.
                val locationRequest = LocationRequest.create()


                locationRequest.interval = 10000
                locationRequest.fastestInterval = 5000
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

                val builder = LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)

                val client = LocationServices.getSettingsClient(this)
                val task = client.checkLocationSettings(builder.build())

                task.addOnSuccessListener(this, OnSuccessListener {
                    Log.e(WorkflowFragment.TAG, "checkLocationSettings: sucess")
                    dispatchTakePictureIntent()
                })

                // Failures that are not a ResolvableApiException, and a SendIntentException while
                // showing the dialog, end the flow silently.
                task.addOnFailureListener(this) { e ->
                    if (e is ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            e.startResolutionForResult(this, RequestCodes.REQUEST_CHECK_SETTINGS)
                        } catch (ignored: IntentSender.SendIntentException) {
                        }

                    }
                }
            } else {
                // When fine location was not granted, the message asks for precise location.
                // Otherwise it asks for location in general. "Enable" runs the whole check again.
                if (!resultProcessor(result, permission[0])) {
                    DialogueUtils.showAlertDialogue(
                            this,
                            "This app needs to access location",
                            "This app needs 'Precise' location for the features to work. Please select 'Precise' location if the dialog appears again. Otherwise turn on 'Use Precise Location' from System Settings for this app",
                            "Enable",
                            "Cancel"
                    ) {
                        checkLocationSettings()
                    }
                } else {
                    DialogueUtils.showAlertDialogue(
                            this,
                            "This app needs to access location",
                            "This app needs device location for the features to work. Please select 'Precise' location and 'Allow' if the dialog appears again. Otherwise turn on 'Location' 'Use Precise Location' from System Settings for this app",
                            "Enable",
                            "Cancel"
                    ) {
                        checkLocationSettings()
                    }
                }

            }
        }.launch(permission)
    }

    fun attachLocationExifData(path: String?, callback: ExifAttachCallback) {
        // Without a fused client the photo is left as it is, and the flow goes on at once.
        if (mFusedLocationClient === null) {
            callback.onSuccess()
            return
        }
        val task = mFusedLocationClient!!.lastLocation
        if (task != null) {
            // The last known location is written into the photo's EXIF as latitude, longitude and
            // their reference tags, converted by ExifUtils. Write errors are logged, and the flow
            // still goes on.
            task.addOnSuccessListener(OnSuccessListener<Location> { location ->
                if (location != null) {
                    try {
                        val exif = ExifInterface(path!!)
                        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, ExifUtils.convert(location.latitude))
                        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, ExifUtils.latitudeRef(location.latitude))
                        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, ExifUtils.convert(location.longitude))
                        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, ExifUtils.longitudeRef(location.longitude))
                        exif.saveAttributes()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(WorkflowFragment.TAG, "attachLocationExifData: error-------------> " + e.message)
                    }
                    callback.onSuccess()

                } else {
                    callback.onSuccess()
                }

            })
            task.addOnFailureListener { callback.onSuccess() }
        }

    }

    internal fun checkGeofence(path: String, isCameraOption: Boolean, workflowItemEntity: WorkflowItemEntity) {

        // Camera results wait 1500 ms before their EXIF is read, and gallery picks wait 100 ms.
        // The work then runs on the main thread through the handler.
        val delayTime = if (isCameraOption) 1500L else 100L
        handler.postDelayed({
            dataBinding.status = Status.SUCCESS
            // If no location is read from the photo, camera photos first get the device location
            // written into their EXIF. Gallery picks go on with null.
            val photoLatlng = ExifUtils.getLatLng(path)
            if (photoLatlng == null) {
                Log.e(WorkflowFragment.TAG, "checkGeofence: photo latlng null, manually attach exif")
                if (isCameraOption) {
                    attachLocationExifData(path, object : ExifAttachCallback {
                        override fun onSuccess() {
                            checkGeofenceWithTicketLocations(path, workflowItemEntity, isCameraOption, photoLatlng)
                        }
                    })
                } else {
                    checkGeofenceWithTicketLocations(path, workflowItemEntity, isCameraOption, photoLatlng)
                }

            } else {
                checkGeofenceWithTicketLocations(path, workflowItemEntity, isCameraOption, photoLatlng)
            }
        }, delayTime)


    }

    internal fun checkGeofenceWithTicketLocations(path: String, workflowItemEntity: WorkflowItemEntity, isCameraOption: Boolean, photoLatlng: LatLng?) {
        var photoLatlng = photoLatlng
        // EXIF is read again so that coordinates just written by attachLocationExifData replace
        // the null. If the read still fails, the earlier value is kept.
        val newlatlng = ExifUtils.getLatLng(path)
        if (newlatlng == null) {
            Log.e(WorkflowFragment.TAG, "addItemCheckingGeofence: exif location still null ")
        } else {
            Log.e(WorkflowFragment.TAG, "addItemCheckingGeofence: new exif location: " + newlatlng.latitude + " , " + newlatlng.longitude)
            photoLatlng = newlatlng
        }
        val latLng = photoLatlng
        // A geofence of 0 or less turns the check off. The file uploads with whatever location it
        // has, possibly none.
        if (workflowItemEntity.workflowItemGeofence <= 0.0) {
            uploadAttachment(path, workflowItemEntity, latLng)

        } else if (latLng != null) {
            object : AsyncTask<WorkflowItemEntity, Void, Double>() {
                override fun doInBackground(vararg ids: WorkflowItemEntity): Double {
                    val locations = ticketDao.getTicketLocations(ids[0].idTicket)
                    // Starts at 10000.0 m, so with no stored ticket locations the nearest distance
                    // reported is 10000.0.
                    var closestDistance = 10000.0
                    if (locations != null) {
                        for (location in locations) {
                            val distance = SphericalUtil.computeDistanceBetween(latLng, LatLng(location.ticketLocationLatitude, location.ticketLocationLongitude))
                            Log.e(WorkflowFragment.TAG, "doInBackground: distance: $distance")
                            if (distance < closestDistance) {
                                closestDistance = distance
                            }
                        }
                    }
                    return closestDistance
                }

                override fun onPostExecute(distance: Double) {
                    Log.e(WorkflowFragment.TAG, "onPostExecute: closest distance: $distance")
                    // Only a distance above the limit is rejected. With geofence 50.0, a nearest
                    // distance of 73.456 shows "73.46" in the alert, while exactly 50.0 uploads.
                    if (distance > workflowItemEntity.workflowItemGeofence) {
                        DialogueUtils.showAlertDialogue(
                            this@WorkflowDetailsActivity,
                            "Geofence Error",
                            "Photo was taken  " + String.format("%.2f", distance) + " meter from site which is out of geofence provision allowed (max. " + workflowItemEntity.workflowItemGeofence + " meter )"
                        ) { }
                    } else {
                        uploadAttachment(path, workflowItemEntity, latLng)
                    }
                }
            }.execute(workflowItemEntity)

        } else if (isCameraOption) {
            // A photo with no location can't be checked against a geofence. Camera photos get a
            // hint to enable device location, and gallery picks get a shorter message.
            DialogueUtils.showAlertDialogue(
                this,
                "Geolocation Error",
                "Could't get photo Geolocation information, please try again with device location enabled"
            ) { }
        } else {
            DialogueUtils.showAlertDialogue(this, "Geolocation Error", "Could't get photo Geolocation information") { }
        }

    }


    private fun onClickSignature(workflowItemEntity: WorkflowItemEntity) {
        // The item is stored before SignatureActivity starts with the ticket and item ids, under
        // REQUEST_CODE_SIGNATURE_SCREEN.
        this.workflowItemEntity = workflowItemEntity
        startActivityForResult(
            SignatureActivity.newIntent(
                this,
                workflowItemEntity.idTicket,
                workflowItemEntity.idTicketWorkflowItem
            ), RequestCodes.REQUEST_CODE_SIGNATURE_SCREEN
        )
    }

    private fun onPhotoRequiredIconClicked() {
        // Tapping the photo icon only explains the photo requirement, using translated resource
        // strings.
        DialogueUtils.showAlertDialogue(this, R.string.photo_required_title, R.string.photo_required_description) { }
    }

    private fun onCancelWorkflowItemClicked(workflowItemEntity: WorkflowItemEntity) {
        // TYPE_CANCEL goes through the same save-and-queue path as every other status action.
        saveAndUploadWorkflow(workflowItemEntity, SubmitWorkflowWorker.TYPE_CANCEL, "")
    }


    companion object {
        const val TAG = "WorkflowDetailsActivity"

        const val INTENT_KEY_TITLE = "title"
        const val INTENT_KEY_ID_TICKET = "id_ticket"
        const val INTENT_KEY_ID_TICKET_WORKFLOW_ITEM = "INTENT_KEY_ID_TICKET_WORKFLOW_ITEM"
        @JvmStatic
        fun newIntent(context: Context, title: String?, idTicket: Int, idTicketWfItem: Long): Intent {
            val intent = Intent(context, WorkflowDetailsActivity::class.java)
            // The item id is stored as a Long here, which is why onCreate reads it back with
            // getLongExtra before narrowing it to Int.
            intent.putExtra(INTENT_KEY_ID_TICKET, idTicket)
            intent.putExtra(INTENT_KEY_TITLE, title)
            intent.putExtra(INTENT_KEY_ID_TICKET_WORKFLOW_ITEM, idTicketWfItem)
            return intent
        }
    }

}
