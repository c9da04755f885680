/*
 * Turns a checklist status value into display lines. A JSON array of answers becomes one line per
 * answer; any other value is shown as it stands.
 */
package com.ralrimex.taskone.ui.workflow.checklist;

import android.content.Context;
import android.content.Intent;

import com.ralrimex.taskone.ui.ItemInfoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The checklist answers that a workflow item holds as its status value, one "entry: answer" a line. */
public class TicketChecklistSubmissionValueActivity extends ItemInfoActivity {
    public static Intent newIntent(Context context, String title, String statusValue) {
        String[] lines;
        try {
            JSONArray answers = new JSONArray(statusValue);
            lines = new String[answers.length()];
            for (int i = 0; i < lines.length; i++) {
                JSONObject answer = answers.getJSONObject(i);
                // optString gives empty text for a missing key, so an answer with only
                // checklist_item "A" becomes "A: ".
                lines[i] = answer.optString(TicketChecklistActivity.KEY_ITEM) + ": "
                        + answer.optString(TicketChecklistActivity.KEY_VALUE);
            }
        } catch (JSONException | NullPointerException e) {
            // When the value is not a JSON array, or is null, the raw value becomes the only line,
            // with null shown as empty.
            lines = new String[]{statusValue == null ? "" : statusValue};
        }
        return intent(context, TicketChecklistSubmissionValueActivity.class, title, lines);
    }
}
