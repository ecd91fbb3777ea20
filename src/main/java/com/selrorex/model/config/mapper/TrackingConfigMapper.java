/*
 * Converts analytics and tracking settings for three services without delegating to other
 * adapters: each service section is built by hand and read field by field through GsonUtils, and
 * on writing a missing service becomes JsonNull under its key. The three sections are independent,
 * so any subset may be present, and all three nested objects share the same enabled key constant.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.FirebaseConfig;
import com.selrorex.model.config.GoogleConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes a TrackingConfig as {"firebase": {"enabled"}, "google": {"enabled",
 * "analyticsId", "referrerAnalyticsId"}, "facebook": {"enabled", "applicationId"}}. A service
 * whose key is absent or not an object stays null.
 */
public final class TrackingConfigMapper implements JsonDeserializer<TrackingConfig>, JsonSerializer<TrackingConfig> {
    /**
     * These top-level keys name each service section; the keys below them are looked up inside
     * those sections, not at the top level.
     */
    private static final String KEY_FIREBASE = "firebase";
    private static final String KEY_GOOGLE = "google";
    private static final String KEY_FACEBOOK = "facebook";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ANALYTICS_ID = "analyticsId";
    private static final String KEY_REFERRER_ANALYTICS_ID = "referrerAnalyticsId";
    private static final String KEY_APPLICATION_ID = "applicationId";

    /**
     * Starts from an empty TrackingConfig and fills each section in turn; for example, {"google":
     * {"enabled": true}} sets only the Google section, and its two ID fields are read by GsonUtils
     * from keys that are absent.
     */
    @Override
    public TrackingConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TrackingConfig config = new TrackingConfig();
        if (json instanceof JsonObject) {
            JsonObject jsonTrackingConfig = (JsonObject) json;
            JsonElement jsonFirebase = jsonTrackingConfig.get(KEY_FIREBASE);
            if (jsonFirebase instanceof JsonObject) {
                FirebaseConfig firebaseConfig = new FirebaseConfig();
                // The element is cast to JsonObject at each read because the local is typed
                // JsonElement; the instanceof check above guarantees that the cast succeeds.
                firebaseConfig.setEnabled(GsonUtils.getAsBoolean((JsonObject) jsonFirebase, KEY_ENABLED));
                config.setFirebaseConfig(firebaseConfig);
            }
            JsonElement jsonGoogle = jsonTrackingConfig.get(KEY_GOOGLE);
            if (jsonGoogle instanceof JsonObject) {
                GoogleConfig googleConfig = new GoogleConfig();
                googleConfig.setEnabled(GsonUtils.getAsBoolean((JsonObject) jsonGoogle, KEY_ENABLED));
                // Both IDs are taken from the same Google section object, so a referrer ID placed
                // at the top level would not be found.
                googleConfig.setAnalyticsId(GsonUtils.getAsString((JsonObject) jsonGoogle, KEY_ANALYTICS_ID));
                googleConfig.setReferrerAnalyticsId(GsonUtils.getAsString((JsonObject) jsonGoogle, KEY_REFERRER_ANALYTICS_ID));
                config.setGoogleConfig(googleConfig);
            }
            JsonElement jsonFacebook = jsonTrackingConfig.get(KEY_FACEBOOK);
            if (jsonFacebook instanceof JsonObject) {
                FacebookConfig facebookConfig = new FacebookConfig();
                facebookConfig.setEnabled(GsonUtils.getAsBoolean((JsonObject) jsonFacebook, KEY_ENABLED));
                facebookConfig.setApplicationId(GsonUtils.getAsString((JsonObject) jsonFacebook, KEY_APPLICATION_ID));
                config.setFacebookConfig(facebookConfig);
            }
        }
        return config;
    }

    @Override
    public JsonElement serialize(TrackingConfig src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonTrackingConfig = new JsonObject();
        // JsonNull is the starting value so that a missing section is still written under its key
        // rather than dropped; the reader then sees a non-object and skips it, which gives a null
        // section again.
        JsonElement jsonFirebase = JsonNull.INSTANCE;
        if (src.getFirebaseConfig() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(KEY_ENABLED, src.getFirebaseConfig().isEnabled());
            jsonFirebase = jsonObject;
        }
        jsonTrackingConfig.add(KEY_FIREBASE, jsonFirebase);
        JsonElement jsonGoogle = JsonNull.INSTANCE;
        if (src.getGoogleConfig() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(KEY_ENABLED, src.getGoogleConfig().isEnabled());
            // addProperty stores a null ID string as JsonNull inside the Google object.
            jsonObject.addProperty(KEY_ANALYTICS_ID, src.getGoogleConfig().getAnalyticsId());
            jsonObject.addProperty(KEY_REFERRER_ANALYTICS_ID, src.getGoogleConfig().getReferrerAnalyticsId());
            jsonGoogle = jsonObject;
        }
        jsonTrackingConfig.add(KEY_GOOGLE, jsonGoogle);
        JsonElement jsonFacebook = JsonNull.INSTANCE;
        if (src.getFacebookConfig() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(KEY_ENABLED, src.getFacebookConfig().isEnabled());
            jsonObject.addProperty(KEY_APPLICATION_ID, src.getFacebookConfig().getApplicationId());
            jsonFacebook = jsonObject;
        }
        jsonTrackingConfig.add(KEY_FACEBOOK, jsonFacebook);
        return jsonTrackingConfig;
    }
}
