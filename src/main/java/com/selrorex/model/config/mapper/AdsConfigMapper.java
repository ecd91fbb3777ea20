/*
 * Gson adapter for AdsConfig. It builds the network map itself and hands the banner and
 * interstitial sections to their own deserializers through the context. Reading turns each key of
 * the networks object into an AdNetwork.Type and reads the value into that type's class. Writing
 * goes the other way, using each entry's runtime class. Only AD_MOB has a class here, so any other
 * type, even a known one, never enters the map.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdMobNetwork;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.InterstitialAd;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads and writes an AdsConfig as {"networks": {"AD_MOB": {...}}, "banner", "interstitial"}.
 * Each network is keyed by its AdNetwork.Type name and read into that type's class, so AD_MOB
 * gives an AdMobNetwork; unknown names are skipped.
 */
public final class AdsConfigMapper implements JsonDeserializer<AdsConfig>, JsonSerializer<AdsConfig> {
    private static final String KEY_NETWORKS = "networks";
    private static final String KEY_BANNER = "banner";
    private static final String KEY_INTERSTITIAL = "interstitial";

    @Override
    public AdsConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AdsConfig config = new AdsConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonAdsConfig = (JsonObject) json;
            JsonElement jsonNetworks = jsonAdsConfig.get(KEY_NETWORKS);
            if (jsonNetworks instanceof JsonObject) {
                // EnumMap keeps entries in enum order and, being keyed by type, holds at most one
                // network per type.
                Map<AdNetwork.Type, AdNetwork> networks = new EnumMap<>(AdNetwork.Type.class);
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) jsonNetworks).entrySet()) {
                    // The key is wrapped in a JsonPrimitive so the context reads it like any enum
                    // value. A name that matches no constant gives null, which fails the check
                    // below.
                    AdNetwork.Type type = context.deserialize(new JsonPrimitive(entry.getKey()), AdNetwork.Type.class);
                    if (AdNetwork.Type.AD_MOB == type) {
                        networks.put(type, context.deserialize(entry.getValue(), AdMobNetwork.class));
                    }
                }
                // Set only when networks is a JSON object. Otherwise AdsConfig keeps whatever it
                // starts with.
                config.setNetworks(networks);
            }
            // Example: {"networks": {"AD_MOB": {"appId": "a"}}} with no banner key gives a map
            // holding one AdMobNetwork and a null banner.
            config.setBannerAd(context.deserialize(jsonAdsConfig.get(KEY_BANNER), BannerAd.class));
            config.setInterstitialAd(context.deserialize(jsonAdsConfig.get(KEY_INTERSTITIAL), InterstitialAd.class));
        }
        return config;
    }

    @Override
    public JsonElement serialize(AdsConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAdsConfig = new JsonObject();
        JsonObject jsonNetworks = new JsonObject();
        // A null map still writes an empty networks object, so the key is always present.
        if (src.getNetworks() != null) {
            for (Map.Entry<AdNetwork.Type, AdNetwork> entry : src.getNetworks().entrySet()) {
                // The runtime class picks the network's own mapper, e.g. AdMobNetworkMapper.
                jsonNetworks.add(entry.getKey().name(), context.serialize(entry.getValue(), entry.getValue().getClass()));
            }
        }
        jsonAdsConfig.add(KEY_NETWORKS, jsonNetworks);
        jsonAdsConfig.add(KEY_BANNER, context.serialize(src.getBannerAd(), BannerAd.class));
        jsonAdsConfig.add(KEY_INTERSTITIAL, context.serialize(src.getInterstitialAd(), InterstitialAd.class));
        return jsonAdsConfig;
    }
}
