/*
 * Turns a server location into a JSON object of three strings and back, handling every field the
 * same way: GsonUtils on reading and addProperty on writing.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.application.Location;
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
 * Reads and writes a Location as {"code", "name", "address"}. A non-object element yields an
 * empty Location.
 */
public final class LocationMapper implements JsonDeserializer<Location>, JsonSerializer<Location> {
    private static final String KEY_CODE = "code";
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";

    /**
     * Reads code, name and address as strings with GsonUtils; the returned Location is never null,
     * so callers need no null check on the object itself.
     */
    @Override
    public Location deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Location location = new Location();
        if (json instanceof JsonObject) {
            JsonObject jsonLocation = (JsonObject) json;
            location.setCode(GsonUtils.getAsString(jsonLocation, KEY_CODE));
            location.setName(GsonUtils.getAsString(jsonLocation, KEY_NAME));
            location.setAddress(GsonUtils.getAsString(jsonLocation, KEY_ADDRESS));
        }
        return location;
    }

    @Override
    public JsonElement serialize(Location src, Type typeOfSrc, JsonSerializationContext context) {
        // addProperty stores a null getter value as JsonNull, so all three keys are always present
        // in the written object.
        JsonObject jsonLocation = new JsonObject();
        jsonLocation.addProperty(KEY_CODE, src.getCode());
        jsonLocation.addProperty(KEY_NAME, src.getName());
        jsonLocation.addProperty(KEY_ADDRESS, src.getAddress());
        return jsonLocation;
    }
}
