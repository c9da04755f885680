package com.caltetor.data.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.caltetor.data.SelectableItem;
import com.caltetor.data.utils.NXOGsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in session, kept in shared preferences: the backend's endpoints, the user and their
 * customer, and the switches the backend sends. Selections handed between screens and the latest
 * geotrack of each user are kept in memory only.
 */
public class SessionManager {
    private static final String PREFERENCES = "nxo_session";
    private static final String KEY_USER = "user";
    private static final String KEY_ID_CUSTOMER = "id_customer";
    private static final String KEY_REALTIME_ENABLED = "realtime_enabled";
    private static final String KEY_GALLERY_OPTION_DISABLED = "gallery_option_disabled";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_TRANSLATIONS = "translations";

    private static SessionManager instance;

    /** True once load has read the saved session. */
    public boolean SESSION_LOADED = false;

    private final Context owner;
    private final SharedPreferences preferences;
    private final LocaleManager localeManager = new LocaleManager(this);
    private final Map<String, JSONObject> geotracks = new LinkedHashMap<>();
    private List<SelectableItem> selectableItems = new ArrayList<>();
    private User user;
    private String endPoint;
    private String siteUrl;
    private String viewerEndpoint;
    private String avatarEndpoint;
    private String formViewerEndpoint;
    private String audioViewerEndpoint;
    private String videoViewerEndpoint;
    private String mapAvatarEndpoint;
    private String docUrl;
    private String versionName;

    private SessionManager(Context context) {
        owner = context;
        // The application initializes the session from attachBaseContext, before it has an
        // application context of its own.
        Context appContext = context.getApplicationContext();
        preferences = (appContext == null ? context : appContext).getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Creates the session once for a context; later calls with it return the same one. */
    public static synchronized SessionManager initialize(Context context) {
        if (instance == null || instance.owner != context) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** Null until initialize has run. */
    public static SessionManager getInstance() {
        return instance;
    }

    public SessionManager load() {
        String userJson = preferences.getString(KEY_USER, null);
        user = userJson == null ? null : NXOGsonUtils.getInstance().fromJson(userJson, User.class);
        SESSION_LOADED = true;
        return this;
    }

    /** Saves the user of a new sign-in and the customer they work for. */
    public void saveLogin(User user, int idCustomer) {
        this.user = user;
        preferences.edit()
                .putString(KEY_USER, NXOGsonUtils.getInstance().toJson(user))
                .putInt(KEY_ID_CUSTOMER, idCustomer)
                .apply();
    }

    public User getUser() {
        return user;
    }

    public int getIdCustomer() {
        return preferences.getInt(KEY_ID_CUSTOMER, 0);
    }

    public boolean isRealtimeEnabled() {
        return preferences.getBoolean(KEY_REALTIME_ENABLED, false);
    }

    public void setRealtimeEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_REALTIME_ENABLED, enabled).apply();
    }

    public boolean isGalleryOptionDisabled() {
        return preferences.getBoolean(KEY_GALLERY_OPTION_DISABLED, false);
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "en");
    }

    /** The translations of the saved language, as a JSON object of key to text. */
    public String getTranslations() {
        return preferences.getString(KEY_TRANSLATIONS, null);
    }

    public void setLanguage(String language, String translationsJson) {
        preferences.edit().putString(KEY_LANGUAGE, language).putString(KEY_TRANSLATIONS, translationsJson).apply();
    }

    /** Applies the saved language to the given context's resources. */
    public void initLocale(Context context) {
        localeManager.setLocale(context);
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public List<SelectableItem> getSelectableItems() {
        return selectableItems;
    }

    public void setSelectableItems(List<SelectableItem> selectableItems) {
        this.selectableItems = selectableItems;
    }

    /** Keeps the latest geotrack of each user, keyed by its "ptid". */
    public void addOrUpdateGeotrack(JSONObject geotrack) {
        String ptid = geotrack == null ? null : geotrack.optString("ptid");
        if (!TextUtils.isEmpty(ptid)) {
            synchronized (geotracks) {
                geotracks.put(ptid, geotrack);
            }
        }
    }

    public JSONObject getGeotrack(String ptid) {
        synchronized (geotracks) {
            return geotracks.get(ptid);
        }
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setViewerEndpoint(String viewerEndpoint) {
        this.viewerEndpoint = viewerEndpoint;
    }

    public String getAvatarEndpoint() {
        return avatarEndpoint;
    }

    public void setAvatarEndpoint(String avatarEndpoint) {
        this.avatarEndpoint = avatarEndpoint;
    }

    public void setFormViewerEndpoint(String formViewerEndpoint) {
        this.formViewerEndpoint = formViewerEndpoint;
    }

    public void setAudioViewerEndpoint(String audioViewerEndpoint) {
        this.audioViewerEndpoint = audioViewerEndpoint;
    }

    public void setVideoViewerEndpoint(String videoViewerEndpoint) {
        this.videoViewerEndpoint = videoViewerEndpoint;
    }

    public void setMapAvatarEndpoint(String mapAvatarEndpoint) {
        this.mapAvatarEndpoint = mapAvatarEndpoint;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
