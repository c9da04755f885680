/*
 * Holds the app's one shared Gson, which ServiceGenerator and SessionManager use, and typed
 * readers of a JsonObject's members that give defaults for absent or null members.
 */
package com.caltetor.data.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's Gson, which names fields in snake case as the backend does, and null-safe readers of
 * a JsonObject's members.
 */
public class NXOGsonUtils {
    /**
     * Maps a field such as idTicketWorkflowItem to the JSON name id_ticket_workflow_item, in both
     * directions.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    public static Gson getInstance() {
        return GSON;
    }

    /**
     * A null object, an absent key and a JSON null all come back as null, so the readers need only
     * one check.
     */
    private static JsonElement get(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    /**
     * An absent member gives false here and 0 or null below; a member of the wrong kind makes Gson
     * throw.
     */
    public static boolean getBooleanValue(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element != null && element.getAsBoolean();
    }

    public static int getIntValue(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element == null ? 0 : element.getAsInt();
    }

    public static long getLongValue(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element == null ? 0L : element.getAsLong();
    }

    public static String getStringValue(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element == null ? null : element.getAsString();
    }
}
