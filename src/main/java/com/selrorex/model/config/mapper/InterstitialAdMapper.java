/*
 * Builds and writes the interstitial ad settings: the provider list is delegated to the Gson
 * context as an AdProvider array, while the interval and the preload flag are plain values read
 * through GsonUtils.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.InterstitialAd;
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
 * Reads and writes an InterstitialAd as {"providers", "minIntervalMillis", "preload"}.
 */
public final class InterstitialAdMapper implements JsonDeserializer<InterstitialAd>, JsonSerializer<InterstitialAd> {
    private static final String KEY_PROVIDERS = "providers";
    private static final String KEY_MIN_INTERVAL_MILLIS = "minIntervalMillis";
    private static final String KEY_PRELOAD = "preload";

    /**
     * Returns a new InterstitialAd for any input; for a non-object element none of the setters
     * run, and a missing providers key hands the context a null element, which gives null
     * providers.
     */
    @Override
    public InterstitialAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        InterstitialAd ad = new InterstitialAd();
        if (json instanceof JsonObject) {
            JsonObject jsonInterstitialAd = (JsonObject) json;
            ad.setProviders(context.deserialize(jsonInterstitialAd.get(KEY_PROVIDERS), AdProvider[].class));
            ad.setMinIntervalMillis(GsonUtils.getAsLong(jsonInterstitialAd, KEY_MIN_INTERVAL_MILLIS));
            ad.setPreload(GsonUtils.getAsBoolean(jsonInterstitialAd, KEY_PRELOAD));
        }
        return ad;
    }

    @Override
    public JsonElement serialize(InterstitialAd src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonInterstitialAd = new JsonObject();
        // A null provider array becomes a JsonNull entry, so the providers key stays present in
        // the tree.
        jsonInterstitialAd.add(KEY_PROVIDERS, context.serialize(src.getProviders(), AdProvider[].class));
        // The interval stays a long on both the read and the write side, so large millisecond
        // values are not narrowed.
        jsonInterstitialAd.addProperty(KEY_MIN_INTERVAL_MILLIS, src.getMinIntervalMillis());
        jsonInterstitialAd.addProperty(KEY_PRELOAD, src.isPreload());
        return jsonInterstitialAd;
    }
}
