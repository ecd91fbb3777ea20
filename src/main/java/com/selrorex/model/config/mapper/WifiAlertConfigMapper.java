/*
 * Maps the Wi-Fi alert switch to a one-key JSON object and back, using the same enabled key and
 * shape as the vibration mapper.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.WifiAlertConfig;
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
 * Reads and writes a WifiAlertConfig as {"enabled"}.
 */
public final class WifiAlertConfigMapper implements JsonDeserializer<WifiAlertConfig>, JsonSerializer<WifiAlertConfig> {
    private static final String KEY_ENABLED = "enabled";

    /**
     * Non-object input returns a fresh WifiAlertConfig with setEnabled never called; for an
     * object, the flag is always read through GsonUtils.
     */
    @Override
    public WifiAlertConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        WifiAlertConfig config = new WifiAlertConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonWifiAlertConfig = (JsonObject) json;
            config.setEnabled(GsonUtils.getAsBoolean(jsonWifiAlertConfig, KEY_ENABLED));
        }
        return config;
    }

    @Override
    public JsonElement serialize(WifiAlertConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonWifiAlertConfig = new JsonObject();
        // The flag is written unconditionally, so the output always has exactly the enabled key.
        jsonWifiAlertConfig.addProperty(KEY_ENABLED, src.isEnabled());
        return jsonWifiAlertConfig;
    }
}
