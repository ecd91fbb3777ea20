/*
 * Converts a browser popup setting between Gson's JSON tree and its model object: deserialize
 * fills a fresh BrowserPopupConfig from three keys, and serialize writes the same three keys back,
 * with both sides using the shared key constants.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.browser_popup.BrowserPopupConfig;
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
 * Reads and writes a BrowserPopupConfig as {"enabled", "url", "launchInterval"}.
 */
public final class BrowserPopupConfigMapper implements JsonDeserializer<BrowserPopupConfig>, JsonSerializer<BrowserPopupConfig> {
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_URL = "url";
    private static final String KEY_LAUNCH_INTERVAL = "launchInterval";

    /**
     * Starts from a new BrowserPopupConfig, so any non-object input, such as an array or a
     * primitive, still returns a config rather than null; each key is then read through GsonUtils.
     */
    @Override
    public BrowserPopupConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BrowserPopupConfig config = new BrowserPopupConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonBrowserPopupConfig = (JsonObject) json;
            config.setEnabled(GsonUtils.getAsBoolean(jsonBrowserPopupConfig, KEY_ENABLED));
            config.setUrl(GsonUtils.getAsString(jsonBrowserPopupConfig, KEY_URL));
            // The interval is read as a long and narrowed to int, which keeps only the low 32
            // bits, so a value must fit in int range to arrive unchanged.
            config.setLaunchInterval((int) GsonUtils.getAsLong(jsonBrowserPopupConfig, KEY_LAUNCH_INTERVAL));
        }
        return config;
    }

    @Override
    public JsonElement serialize(BrowserPopupConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBrowserPopupConfig = new JsonObject();
        jsonBrowserPopupConfig.addProperty(KEY_ENABLED, src.isEnabled());
        jsonBrowserPopupConfig.addProperty(KEY_URL, src.getUrl());
        jsonBrowserPopupConfig.addProperty(KEY_LAUNCH_INTERVAL, src.getLaunchInterval());
        return jsonBrowserPopupConfig;
    }
}
