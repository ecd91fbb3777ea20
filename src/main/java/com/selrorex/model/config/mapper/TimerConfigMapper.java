/*
 * Maps timer settings between JSON and TimerConfig; the enabled flag and the removal flow go into
 * the constructor, and the duration is applied afterwards only when its key exists, so reading and
 * writing treat that key differently.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.TimerConfig;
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
 * Reads and writes a TimerConfig as {"enabled", "removeTimerFlow", "durationMillis"}. An unknown
 * flow name reads as null; without "durationMillis" the TimerConfig keeps its default duration.
 */
public final class TimerConfigMapper implements JsonDeserializer<TimerConfig>, JsonSerializer<TimerConfig> {
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_REMOVE_TIMER_FLOW = "removeTimerFlow";
    private static final String KEY_DURATION_MILLIS = "durationMillis";

    @Override
    public TimerConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A non-object element yields a disabled timer with no flow.
        if (!(json instanceof JsonObject)) {
            return new TimerConfig(false, null);
        }
        JsonObject jsonTimerConfig = (JsonObject) json;
        // The flow is read through the context, so a missing removeTimerFlow key reaches the
        // constructor as null, just as in the non-object case.
        TimerConfig config = new TimerConfig(
                GsonUtils.getAsBoolean(jsonTimerConfig, KEY_ENABLED),
                context.deserialize(jsonTimerConfig.get(KEY_REMOVE_TIMER_FLOW), RemoveTimerFlow.class));
        // has() is true even when the key holds JSON null, so only an absent key skips the setter.
        if (jsonTimerConfig.has(KEY_DURATION_MILLIS)) {
            config.setDurationMillis(GsonUtils.getAsLong(jsonTimerConfig, KEY_DURATION_MILLIS));
        }
        return config;
    }

    @Override
    public JsonElement serialize(TimerConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonTimerConfig = new JsonObject();
        jsonTimerConfig.addProperty(KEY_ENABLED, src.isEnabled());
        jsonTimerConfig.add(KEY_REMOVE_TIMER_FLOW, context.serialize(src.getRemoveTimerFlow(), RemoveTimerFlow.class));
        // The duration is always written, so a config that was read without the key gains it on
        // the next write, with whatever value TimerConfig held.
        jsonTimerConfig.addProperty(KEY_DURATION_MILLIS, src.getDurationMillis());
        return jsonTimerConfig;
    }
}
