package com.ralrimex.taskone.ui.incident.sites;

import android.content.Context;
import android.content.Intent;

import com.caltetor.data.translation.TranslationUtils;

import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The sites of an incident: mode 0 those a workflow item affects, mode 1 the priority sites of a ticket. */
public class IncidentSiteListActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, String title, int mode, int id) {
        return intent(context, IncidentSiteListActivity.class, title,
                TranslationUtils.translate(mode == 0 ? "Affected sites of workflow item" : "Priority sites of ticket") + " #" + id);
    }
}
