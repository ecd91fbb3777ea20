/*
 * Converts OpenVPN client settings, which hold only the allowed protocol list, by handing that
 * list to the Gson context as a Protocol array in both directions.
 */
package com.selrorex.model.config.mapper;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes an OpenVpnClientConfig as {"protocols"}, a list of Protocol names.
 */
public final class OpenVpnClientConfigMapper implements JsonDeserializer<OpenVpnClientConfig>, JsonSerializer<OpenVpnClientConfig> {
    private static final String KEY_PROTOCOLS = "protocols";

    /**
     * A missing protocols key gives the context a null element and leaves protocols null; a
     * non-object input returns a config whose setter was never called.
     */
    @Override
    public OpenVpnClientConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        OpenVpnClientConfig config = new OpenVpnClientConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonOpenVpnClientConfig = (JsonObject) json;
            config.setProtocols(context.deserialize(jsonOpenVpnClientConfig.get(KEY_PROTOCOLS), Protocol[].class));
        }
        return config;
    }

    @Override
    public JsonElement serialize(OpenVpnClientConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonOpenVpnClientConfig = new JsonObject();
        // The array is serialized with its declared element type, and a null array is stored as
        // JsonNull under the key.
        jsonOpenVpnClientConfig.add(KEY_PROTOCOLS, context.serialize(src.getProtocols(), Protocol[].class));
        return jsonOpenVpnClientConfig;
    }
}
