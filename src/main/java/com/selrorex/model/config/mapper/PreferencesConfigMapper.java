/*
 * Builds the user preference settings from two nested sections, neither of which it parses itself:
 * each section goes to the Gson context under its own class, so any adapter registered for that
 * class, such as the section mappers in this package, does the key-level work.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.DisconnectAlertConfig;
import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.config.VibrationConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a PreferencesConfig as {"disconnectAlert", "vibration"}.
 */
public final class PreferencesConfigMapper implements JsonDeserializer<PreferencesConfig>, JsonSerializer<PreferencesConfig> {
    private static final String KEY_DISCONNECT_ALERT = "disconnectAlert";
    private static final String KEY_VIBRATION = "vibration";

    /**
     * When a section key is absent, the context receives a null element and that section is set to
     * null, so callers of the getters must handle a missing section.
     */
    @Override
    public PreferencesConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PreferencesConfig config = new PreferencesConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonPreferencesConfig = (JsonObject) json;
            config.setDisconnectAlertConfig(context.deserialize(jsonPreferencesConfig.get(KEY_DISCONNECT_ALERT), DisconnectAlertConfig.class));
            config.setVibrationConfig(context.deserialize(jsonPreferencesConfig.get(KEY_VIBRATION), VibrationConfig.class));
        }
        return config;
    }

    @Override
    public JsonElement serialize(PreferencesConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonPreferencesConfig = new JsonObject();
        // Serializing a null section through the context writes JsonNull, so both keys stay in the
        // output.
        jsonPreferencesConfig.add(KEY_DISCONNECT_ALERT, context.serialize(src.getDisconnectAlertConfig(), DisconnectAlertConfig.class));
        jsonPreferencesConfig.add(KEY_VIBRATION, context.serialize(src.getVibrationConfig(), VibrationConfig.class));
        return jsonPreferencesConfig;
    }
}
