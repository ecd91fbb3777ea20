/*
 * Maps the vibration switch to a one-key JSON object and back, matching the disconnect alert and
 * Wi-Fi alert mappers key for key.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.VibrationConfig;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a VibrationConfig as {"enabled"}.
 */
public final class VibrationConfigMapper implements JsonDeserializer<VibrationConfig>, JsonSerializer<VibrationConfig> {
    private static final String KEY_ENABLED = "enabled";

    /**
     * Any non-object input returns a new VibrationConfig without calling setEnabled, so the flag
     * keeps whatever value the model starts with.
     */
    @Override
    public VibrationConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        VibrationConfig config = new VibrationConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonVibrationConfig = (JsonObject) json;
            config.setEnabled(GsonUtils.getAsBoolean(jsonVibrationConfig, KEY_ENABLED));
        }
        return config;
    }

    @Override
    public JsonElement serialize(VibrationConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonVibrationConfig = new JsonObject();
        // The boolean is written as a JSON primitive, true or false, and never as null.
        jsonVibrationConfig.addProperty(KEY_ENABLED, src.isEnabled());
        return jsonVibrationConfig;
    }
}
