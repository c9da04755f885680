/*
 * Builds the intent for a questionnaire result screen from a caller's bundle.
 */
package com.ralrimex.taskone.ui.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltetor.data.translation.TranslationUtils;
import com.ralrimex.taskone.ui.ItemInfoActivity;

/** The result of a workflow item's questionnaire, the item named under "id_ticket_workflow_item". */
public class QuestionnaireResultActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, String title, Bundle bundle) {
        // A missing id shows as #0. The whole bundle then joins the extras, so a bundle key named
        // "title" or "lines" would replace the shown values.
        return intent(context, QuestionnaireResultActivity.class, title,
                TranslationUtils.translate("Workflow item") + " #" + bundle.getLong("id_ticket_workflow_item"))
                .putExtras(bundle);
    }
}
