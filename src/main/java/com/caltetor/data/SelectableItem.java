package com.caltetor.data;

import com.caltetor.data.utils.NXOGsonUtils;
import com.google.gson.JsonParseException;

/**
 * One choice of a selection: the name shown and the value saved. Its text form, from toString, is
 * what selection screens hand back and fromString reads.
 */
public class SelectableItem {
    private String name;
    private String value;

    public SelectableItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return NXOGsonUtils.getInstance().toJson(this);
    }

    /** The item that toString wrote, or null for any other text. */
    public static SelectableItem fromString(String text) {
        try {
            return NXOGsonUtils.getInstance().fromJson(text, SelectableItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
