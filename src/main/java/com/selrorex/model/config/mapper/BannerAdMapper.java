/*
 * Gson adapter for BannerAd, whose only content is its provider list. The list goes through the
 * context as an AdProvider array. Each element is therefore read and written by the AdProvider
 * adapter the Gson instance uses, and the array keeps the JSON order.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.BannerAd;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a BannerAd as {"providers"}.
 */
public final class BannerAdMapper implements JsonDeserializer<BannerAd>, JsonSerializer<BannerAd> {
    private static final String KEY_PROVIDERS = "providers";

    @Override
    public BannerAd deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BannerAd ad = new BannerAd();
        if (json instanceof JsonObject) {
            JsonObject jsonBannerAd = (JsonObject) json;
            // A missing providers key gives null, not an empty array. Input that is not an object
            // leaves the providers unset.
            ad.setProviders(context.deserialize(jsonBannerAd.get(KEY_PROVIDERS), AdProvider[].class));
        }
        return ad;
    }

    @Override
    public JsonElement serialize(BannerAd src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonBannerAd = new JsonObject();
        jsonBannerAd.add(KEY_PROVIDERS, context.serialize(src.getProviders(), AdProvider[].class));
        return jsonBannerAd;
    }
}
