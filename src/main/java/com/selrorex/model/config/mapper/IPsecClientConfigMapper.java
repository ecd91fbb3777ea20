/*
 * Provides a Gson adapter pair for IPsec client settings that never inspects the JSON it is given
 * and always writes an empty object.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.IPsecClientConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes an IPsecClientConfig, which has no settings yet, as an empty object.
 */
public final class IPsecClientConfigMapper implements JsonDeserializer<IPsecClientConfig>, JsonSerializer<IPsecClientConfig> {

    /**
     * The input is never read, so an object with keys, a primitive or a JSON null all yield a new
     * IPsecClientConfig.
     */
    @Override
    public IPsecClientConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new IPsecClientConfig();
    }

    /**
     * Nothing is read from src, so no field the model holds reaches the output.
     */
    @Override
    public JsonElement serialize(IPsecClientConfig src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonObject();
    }
}
