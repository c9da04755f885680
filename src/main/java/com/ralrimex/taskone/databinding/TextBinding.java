package com.ralrimex.taskone.databinding;

import android.text.Html;
import android.widget.TextView;

/** Text adapters of the workflow rows. */
public class TextBinding {
    /** Shows text that may hold HTML as plain text. */
    public static void setSanitizedText(TextView view, String text) {
        view.setText(text == null ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim());
    }
}
