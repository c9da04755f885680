package com.caltetor.data.session;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the session's saved language to a context's resources. */
public class LocaleManager {
    private final SessionManager sessionManager;

    LocaleManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Returns a context whose resources use the saved language, and makes it the default locale.
     * The context itself is also updated, for callers that keep using it.
     */
    public Context setLocale(Context context) {
        Locale locale = Locale.forLanguageTag(sessionManager.getLanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
