package com.selrorex.model.config.mapper;

import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.InterstitialEventAction;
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
 * Picks the action class by the "type" key and hands the element to that class's mapper. An
 * action of unknown type reads as a plain EventAction, which does nothing, and is written as an
 * empty object.
 */
public final class EventActionMapper implements JsonDeserializer<EventAction>, JsonSerializer<EventAction> {
    static final String KEY_TYPE = "type";
    static final String TYPE_INTERSTITIAL = "interstitial";

    @Override
    public EventAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json instanceof JsonObject
                && TYPE_INTERSTITIAL.equals(GsonUtils.getAsString((JsonObject) json, KEY_TYPE))) {
            return context.deserialize(json, InterstitialEventAction.class);
        }
        return new EventAction();
    }

    @Override
    public JsonElement serialize(EventAction src, Type typeOfSrc, JsonSerializationContext context) {
        if (src instanceof InterstitialEventAction) {
            return context.serialize(src, InterstitialEventAction.class);
        }
        return new JsonObject();
    }
}
