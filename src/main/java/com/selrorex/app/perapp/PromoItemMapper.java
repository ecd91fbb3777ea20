/*
 * Converts promo items to and from JSON objects keyed by four snake_case names and serves as a
 * Gson type adapter. Deserializing builds an empty item, then fills each field from its key when
 * the input is a JSON object. Serializing writes all four properties from the item's getters.
 */
package com.selrorex.app.perapp;

import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class PromoItemMapper implements JsonDeserializer<PromoItem>, JsonSerializer<PromoItem> {

    private static final String KEY_CONTENTAD_IMAGE_URL = "contentad_image_url";
    private static final String KEY_CONTENTAD_HEADLINE = "contentad_headline";
    private static final String KEY_CONTENTAD_BODY = "contentad_body";
    private static final String KEY_CALL_TO_ACTION_URL = "call_to_action_url";

    @Override
    public PromoItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PromoItem promoItem = new PromoItem();
        // Any input that is not an object, such as a JSON null or an array, yields an item with
        // every field null rather than an error.
        if (json instanceof JsonObject) {
            JsonObject jsonPromoItem = (JsonObject) json;
            // The image URL is read with an explicit null default, while the other three fields
            // use the two-argument overload and its GsonUtils default.
            promoItem.setContentAdImageURL(GsonUtils.getAsString(jsonPromoItem, KEY_CONTENTAD_IMAGE_URL, null));
            promoItem.setContentAdHeadline(GsonUtils.getAsString(jsonPromoItem, KEY_CONTENTAD_HEADLINE));
            promoItem.setContentAdBody(GsonUtils.getAsString(jsonPromoItem, KEY_CONTENTAD_BODY));
            promoItem.setCallToActionURL(GsonUtils.getAsString(jsonPromoItem, KEY_CALL_TO_ACTION_URL));
        }
        return promoItem;
    }

    @Override
    public JsonElement serialize(PromoItem src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonPromoItem = new JsonObject();
        // Gson stores a null field as JSON null, so all four keys always appear in the output.
        jsonPromoItem.addProperty(KEY_CONTENTAD_IMAGE_URL, src.getContentAdImageURL());
        jsonPromoItem.addProperty(KEY_CONTENTAD_HEADLINE, src.getContentAdHeadline());
        jsonPromoItem.addProperty(KEY_CONTENTAD_BODY, src.getContentAdBody());
        jsonPromoItem.addProperty(KEY_CALL_TO_ACTION_URL, src.getCallToActionURL());
        return jsonPromoItem;
    }
}
