/*
 * Builds the VPN client settings from three parts, an ordered list of client types and two
 * per-client sections, each delegated to the Gson context so that the type names and the OpenVPN
 * and IPsec sections are handled by their own adapters. Reading and writing use the same three
 * keys.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.IPsecClientConfig;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientsConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a VpnClientsConfig as {"types", "openVpn", "ipsec"}: the offered client type
 * names in order, then each type's settings. Unknown type names read as null.
 */
public final class VpnClientsConfigMapper implements JsonDeserializer<VpnClientsConfig>, JsonSerializer<VpnClientsConfig> {
    private static final String KEY_TYPES = "types";
    private static final String KEY_OPEN_VPN = "openVpn";
    private static final String KEY_IPSEC = "ipsec";

    /**
     * Each part is read from the object on its own, so a missing key yields null for that part
     * only, and a non-object input leaves all three unset.
     */
    @Override
    public VpnClientsConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        VpnClientsConfig config = new VpnClientsConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonVpnClientsConfig = (JsonObject) json;
            // The array keeps the JSON order of the type names, so the first listed type stays
            // first in the model.
            config.setVpnClientTypes(context.deserialize(jsonVpnClientsConfig.get(KEY_TYPES), VpnClientType[].class));
            config.setOpenVpnClientConfig(context.deserialize(jsonVpnClientsConfig.get(KEY_OPEN_VPN), OpenVpnClientConfig.class));
            config.setIPsecClientConfig(context.deserialize(jsonVpnClientsConfig.get(KEY_IPSEC), IPsecClientConfig.class));
        }
        return config;
    }

    @Override
    public JsonElement serialize(VpnClientsConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonVpnClientsConfig = new JsonObject();
        // A null part is serialized through the context as JsonNull, so all three keys appear in
        // the written object.
        jsonVpnClientsConfig.add(KEY_TYPES, context.serialize(src.getVpnClientTypes(), VpnClientType[].class));
        jsonVpnClientsConfig.add(KEY_OPEN_VPN, context.serialize(src.getOpenVpnClientConfig(), OpenVpnClientConfig.class));
        jsonVpnClientsConfig.add(KEY_IPSEC, context.serialize(src.getIPsecClientConfig(), IPsecClientConfig.class));
        return jsonVpnClientsConfig;
    }
}
