package com.caltetor.data.translation;

import android.text.TextUtils;

import com.caltetor.data.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Translates the app's texts into the session's language. */
public class TranslationUtils {
    private static String loadedJson;
    private static JSONObject translations = new JSONObject();

    /** The text for a key in the session's language, or the key itself where it has none. */
    public static synchronized String translate(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        SessionManager session = SessionManager.getInstance();
        String json = session == null ? null : session.getTranslations();
        if (!TextUtils.equals(json, loadedJson)) {
            loadedJson = json;
            try {
                translations = json == null ? new JSONObject() : new JSONObject(json);
            } catch (JSONException e) {
                translations = new JSONObject();
            }
        }
        return translations.optString(key, key);
    }
}
