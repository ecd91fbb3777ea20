package com.selrorex.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads optional values from a JSON object: an absent key and JSON null give the default.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    @Nullable
    public static String getAsString(@NonNull JsonObject jsonObject, @NonNull String key) {
        return getAsString(jsonObject, key, null);
    }

    @Nullable
    public static String getAsString(@NonNull JsonObject jsonObject, @NonNull String key, @Nullable String defaultValue) {
        JsonElement element = jsonObject.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : defaultValue;
    }

    /**
     * false when the key is absent or null.
     */
    public static boolean getAsBoolean(@NonNull JsonObject jsonObject, @NonNull String key) {
        JsonElement element = jsonObject.get(key);
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    /**
     * 0 when the key is absent or null.
     */
    public static long getAsLong(@NonNull JsonObject jsonObject, @NonNull String key) {
        JsonElement element = jsonObject.get(key);
        return element != null && !element.isJsonNull() ? element.getAsLong() : 0L;
    }
}
