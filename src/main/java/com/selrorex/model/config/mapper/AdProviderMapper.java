/*
 * Gson adapter between AdProvider and a JSON object holding its network type and unit id. The type
 * goes through the Gson context in both directions, so enum handling is Gson's own and a written
 * type reads back the same. The unit id is a plain string, read with GsonUtils.getAsString.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdProvider;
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
 * Reads and writes an AdProvider as {"type", "unitId"}; the type is an AdNetwork.Type name and
 * an unknown one reads as null.
 */
public final class AdProviderMapper implements JsonDeserializer<AdProvider>, JsonSerializer<AdProvider> {
    private static final String KEY_TYPE = "type";
    private static final String KEY_UNIT_ID = "unitId";

    @Override
    public AdProvider deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Returned even for non-object input, so callers get an AdProvider with its type and id
        // unset rather than null.
        AdProvider provider = new AdProvider();
        if (json instanceof JsonObject) {
            JsonObject jsonAdProvider = (JsonObject) json;
            // JsonObject.get gives null for a missing key, and the context turns that into a null
            // type.
            provider.setType(context.deserialize(jsonAdProvider.get(KEY_TYPE), AdNetwork.Type.class));
            provider.setUnitId(GsonUtils.getAsString(jsonAdProvider, KEY_UNIT_ID));
        }
        return provider;
    }

    @Override
    public JsonElement serialize(AdProvider src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAdProvider = new JsonObject();
        jsonAdProvider.add(KEY_TYPE, context.serialize(src.getType(), AdNetwork.Type.class));
        jsonAdProvider.addProperty(KEY_UNIT_ID, src.getUnitId());
        return jsonAdProvider;
    }
}
