/*
 * Maps the disconnect alert switch to and from a one-key JSON object; reading accepts non-object
 * input, and writing always emits the key.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.DisconnectAlertConfig;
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
 * Reads and writes a DisconnectAlertConfig as {"enabled"}.
 */
public final class DisconnectAlertConfigMapper implements JsonDeserializer<DisconnectAlertConfig>, JsonSerializer<DisconnectAlertConfig> {
    private static final String KEY_ENABLED = "enabled";

    /**
     * A non-object element skips the key lookup and returns a freshly constructed config.
     */
    @Override
    public DisconnectAlertConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DisconnectAlertConfig config = new DisconnectAlertConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonDisconnectAlertConfig = (JsonObject) json;
            // The model's flag is named enable while the JSON key is enabled; this mapper is what
            // ties the two together, so renaming either side means changing it here as well.
            config.setEnable(GsonUtils.getAsBoolean(jsonDisconnectAlertConfig, KEY_ENABLED));
        }
        return config;
    }

    @Override
    public JsonElement serialize(DisconnectAlertConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonDisconnectAlertConfig = new JsonObject();
        jsonDisconnectAlertConfig.addProperty(KEY_ENABLED, src.isEnable());
        return jsonDisconnectAlertConfig;
    }
}
