/*
 * Gson adapter between AdMobNetwork and a JSON object with one string field. deserialize returns a
 * new AdMobNetwork in every case and fills it only when the element is a JSON object. serialize
 * always puts the key into the tree, whatever the id holds.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.AdMobNetwork;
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
 * Reads and writes an AdMobNetwork as {"appId"}.
 */
public final class AdMobNetworkMapper implements JsonDeserializer<AdMobNetwork>, JsonSerializer<AdMobNetwork> {
    /**
     * Both directions use this key, so written JSON reads back under the same name.
     */
    private static final String KEY_APP_ID = "appId";

    @Override
    public AdMobNetwork deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        AdMobNetwork network = new AdMobNetwork();
        // Anything other than an object, such as an array or a bare string, leaves the id unset.
        if (json instanceof JsonObject) {
            JsonObject jsonAdMobNetwork = (JsonObject) json;
            network.setAppId(GsonUtils.getAsString(jsonAdMobNetwork, KEY_APP_ID));
        }
        return network;
    }

    @Override
    public JsonElement serialize(AdMobNetwork src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAdMobNetwork = new JsonObject();
        jsonAdMobNetwork.addProperty(KEY_APP_ID, src.getAppId());
        return jsonAdMobNetwork;
    }
}
