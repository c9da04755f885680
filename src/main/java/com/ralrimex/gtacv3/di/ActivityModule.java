/*
 * Declares, for each listed activity, fragment and service, a Dagger-generated subcomponent whose
 * injector fills that class's @Inject members; AndroidSupportInjectionModule in AppComponent
 * gathers them into the maps used at injection time.
 */
package com.ralrimex.gtacv3.di;

import com.ralrimex.form.ui.FormFragment;
import com.ralrimex.form.ui.grouping.FormSubmissionActivity;
import com.ralrimex.form.ui.grouping.StandaloneFormActivity;
import com.ralrimex.gtacv3.ui.main.MainActivity;
import com.ralrimex.taskone.services.FetchTicketDetailService;
import com.ralrimex.taskone.ui.details.WorkflowDetailsActivity;
import com.ralrimex.taskone.ui.workflow.CloseWorkflowActivity;
import com.ralrimex.taskone.ui.workflow.checklist.TicketChecklistActivity;
import com.ralrimex.taskone.ui.workflow.signature.SignatureActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/** An injector for each screen, fragment and service. */
@Module
public abstract class ActivityModule {
    /**
     * Dagger reads only the return type; each generated subcomponent inherits every binding of
     * AppComponent, as none adds a module of its own.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract FormSubmissionActivity formSubmissionActivity();

    @ContributesAndroidInjector
    abstract StandaloneFormActivity standaloneFormActivity();

    /**
     * The fragment's injector is a child of AppComponent, not of a host activity, so it sees
     * app-level bindings only.
     */
    @ContributesAndroidInjector
    abstract FormFragment formFragment();

    @ContributesAndroidInjector
    abstract WorkflowDetailsActivity workflowDetailsActivity();

    @ContributesAndroidInjector
    abstract CloseWorkflowActivity closeWorkflowActivity();

    @ContributesAndroidInjector
    abstract SignatureActivity signatureActivity();

    @ContributesAndroidInjector
    abstract TicketChecklistActivity ticketChecklistActivity();

    @ContributesAndroidInjector
    abstract FetchTicketDetailService fetchTicketDetailService();
}
