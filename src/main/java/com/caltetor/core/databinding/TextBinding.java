package com.caltetor.core.databinding;

import android.widget.TextView;

import com.caltetor.data.translation.TranslationUtils;

/** Text adapters shared by the app's layouts. */
public class TextBinding {
    /** Shows the text in the session's language. */
    public static void translateText(TextView view, String text) {
        view.setText(TranslationUtils.translate(text));
    }
}
