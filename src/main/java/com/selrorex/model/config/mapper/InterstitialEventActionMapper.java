/*
 * Maps one interstitial event action between JSON and its model, and is the writing half of the
 * type tag that EventActionMapper reads: serialize stamps the type key with the interstitial
 * value, while deserialize ignores that key and reads only the two flags and the provider list.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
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
 * Reads and writes an InterstitialEventAction as {"type": "interstitial", "showForce",
 * "showOnlyLoaded", "providers"}. The type is written here because Gson hands a subclass in an
 * EventAction array straight to this mapper.
 */
public final class InterstitialEventActionMapper implements JsonDeserializer<InterstitialEventAction>, JsonSerializer<InterstitialEventAction> {
    private static final String KEY_SHOW_FORCE = "showForce";
    private static final String KEY_SHOW_ONLY_LOADED = "showOnlyLoaded";
    private static final String KEY_PROVIDERS = "providers";

    /**
     * EventActionMapper checks the type before it asks the context for an InterstitialEventAction,
     * so this reader skips that key; called directly, it accepts an object with any type or none.
     */
    @Override
    public InterstitialEventAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        InterstitialEventAction action = new InterstitialEventAction();
        if (json instanceof JsonObject) {
            JsonObject jsonInterstitialEventAction = (JsonObject) json;
            action.setShowForce(GsonUtils.getAsBoolean(jsonInterstitialEventAction, KEY_SHOW_FORCE));
            action.setShowOnlyLoaded(GsonUtils.getAsBoolean(jsonInterstitialEventAction, KEY_SHOW_ONLY_LOADED));
            action.setProviders(context.deserialize(jsonInterstitialEventAction.get(KEY_PROVIDERS), AdProvider[].class));
        }
        return action;
    }

    @Override
    public JsonElement serialize(InterstitialEventAction src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonInterstitialEventAction = new JsonObject();
        // The tag is written from EventActionMapper's own constants, so it always matches what
        // that mapper compares against; without this line, the action would read back as a plain
        // EventAction.
        jsonInterstitialEventAction.addProperty(EventActionMapper.KEY_TYPE, EventActionMapper.TYPE_INTERSTITIAL);
        jsonInterstitialEventAction.addProperty(KEY_SHOW_FORCE, src.isShowForce());
        jsonInterstitialEventAction.addProperty(KEY_SHOW_ONLY_LOADED, src.isShowOnlyLoaded());
        jsonInterstitialEventAction.add(KEY_PROVIDERS, context.serialize(src.getProviders(), AdProvider[].class));
        return jsonInterstitialEventAction;
    }
}
