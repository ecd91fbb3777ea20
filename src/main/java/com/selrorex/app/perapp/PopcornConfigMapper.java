/*
 * Converts a PopcornConfig to and from JSON for Gson, mapping each field to a fixed key.
 * Deserializing builds a new config and fills it field by field, handing nested objects and arrays
 * back to the context; serializing writes the same keys. Each key constant serves both directions,
 * so renaming one changes both what is read and what is written.
 */
package com.selrorex.app.perapp;

import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.application.Location;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.model.config.WifiAlertConfig;
import com.selrorex.model.events.Event;
import com.selrorex.utils.GsonUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class PopcornConfigMapper implements JsonDeserializer<PopcornConfig>, JsonSerializer<PopcornConfig> {
    /**
     * Some JSON keys differ from the field names: promo holds the promo items, protocols the VPN
     * clients config and purchases the billing config.
     */
    private static final String KEY_DOMAINS = "domains";
    private static final String KEY_LOAD_INTERVAL_MILLIS = "loadIntervalMillis";
    private static final String KEY_USER_SERVICE_DOMAIN = "userServiceDomain";
    private static final String KEY_WHAT_IS_MY_IP_URL = "whatIsMyIpUrl";
    private static final String KEY_FREE_LOCATIONS = "freeLocations";
    private static final String KEY_FULL_LOCATIONS = "fullLocations";
    private static final String KEY_PROMO_ITEMS = "promo";
    private static final String KEY_EVENTS = "events";
    private static final String KEY_TRACKING = "tracking";
    private static final String KEY_ADS_CONFIG = "ads";
    private static final String KEY_BROWSER_POPUP_CONFIG = "browserPopup";
    private static final String KEY_VPN_CLIENTS_CONFIG = "protocols";
    private static final String KEY_TIMER_CONFIG = "timer";
    private static final String KEY_BILLING_CONFIG = "purchases";
    private static final String KEY_PREFERENCES_CONFIG = "preferences";
    private static final String KEY_WIFI_ALERT_CONFIG = "wifiAlert";

    @Override
    public PopcornConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PopcornConfig config = new PopcornConfig();
        // Any input that is not a JSON object, including JSON null, yields an empty config with
        // only its defaults, such as the empty promo array.
        if (json instanceof JsonObject) {
            JsonObject jsonConfig = (JsonObject) json;
            // getAsJsonArray casts the member, so a domains value that is present but not an array
            // throws instead of being ignored.
            config.setDomains(context.deserialize(jsonConfig.getAsJsonArray(KEY_DOMAINS), String[].class));
            config.setUserServiceDomain(GsonUtils.getAsString(jsonConfig, KEY_USER_SERVICE_DOMAIN));
            config.setWhatIsMyIpUrl(GsonUtils.getAsString(jsonConfig, KEY_WHAT_IS_MY_IP_URL));
            config.setLoadIntervalMillis(GsonUtils.getAsLong(jsonConfig, KEY_LOAD_INTERVAL_MILLIS));
            // Values are parsed into concrete classes (Location, PromoItem, Event,
            // BrowserPopupConfig) and handed on as their interfaces. Each concrete class must stay
            // assignable to the setter's type.
            config.setFreeLocations(context.deserialize(jsonConfig.get(KEY_FREE_LOCATIONS), Location[].class));
            config.setFullLocations(context.deserialize(jsonConfig.get(KEY_FULL_LOCATIONS), Location[].class));
            // A missing promo key gives null from the context, which replaces the empty default
            // array with null.
            config.setPromoItems(context.deserialize(jsonConfig.get(KEY_PROMO_ITEMS), PromoItem[].class));
            // The other members are looked up with get, so an absent key deserializes to a null
            // setter argument rather than failing.
            config.setEvents(context.deserialize(jsonConfig.get(KEY_EVENTS), Event[].class));
            // Nested config objects go through the context, so any adapter registered for their
            // types applies.
            config.setTrackingConfig(context.deserialize(jsonConfig.get(KEY_TRACKING), TrackingConfig.class));
            config.setAdsConfig(context.deserialize(jsonConfig.get(KEY_ADS_CONFIG), AdsConfig.class));
            config.setBrowserPopupConfig(context.deserialize(jsonConfig.get(KEY_BROWSER_POPUP_CONFIG), BrowserPopupConfig.class));
            config.setVpnClientsConfig(context.deserialize(jsonConfig.get(KEY_VPN_CLIENTS_CONFIG), VpnClientsConfig.class));
            config.setTimerConfig(context.deserialize(jsonConfig.get(KEY_TIMER_CONFIG), TimerConfig.class));
            config.setBillingConfig(context.deserialize(jsonConfig.get(KEY_BILLING_CONFIG), BillingConfig.class));
            config.setPreferencesConfig(context.deserialize(jsonConfig.get(KEY_PREFERENCES_CONFIG), PreferencesConfig.class));
            config.setWifiAlertConfig(context.deserialize(jsonConfig.get(KEY_WIFI_ALERT_CONFIG), WifiAlertConfig.class));
        }
        return config;
    }

    @Override
    public JsonElement serialize(PopcornConfig src, Type typeOfSrc, JsonSerializationContext context) {
        // The output keys match the input keys, so a config serialized here can be deserialized
        // back into the same fields.
        JsonObject jsonConfig = new JsonObject();
        // A null array or object becomes JSON null through the context, and addProperty does the
        // same for null strings, so every key is always written.
        jsonConfig.add(KEY_DOMAINS, context.serialize(src.getDomains(), String[].class));
        jsonConfig.addProperty(KEY_LOAD_INTERVAL_MILLIS, src.getLoadIntervalMillis());
        jsonConfig.addProperty(KEY_USER_SERVICE_DOMAIN, src.getUserServiceDomain());
        jsonConfig.addProperty(KEY_WHAT_IS_MY_IP_URL, src.getWhatIsMyIpUrl());
        jsonConfig.add(KEY_FREE_LOCATIONS, context.serialize(src.getFreeLocations(), Location[].class));
        jsonConfig.add(KEY_FULL_LOCATIONS, context.serialize(src.getFullLocations(), Location[].class));
        // Promo items are serialized as the concrete PromoItem array type, matching how
        // deserialize reads them.
        jsonConfig.add(KEY_PROMO_ITEMS, context.serialize(src.getPromoItems(), PromoItem[].class));
        jsonConfig.add(KEY_EVENTS, context.serialize(src.getEvents(), Event[].class));
        jsonConfig.add(KEY_TRACKING, context.serialize(src.getTrackingConfig(), TrackingConfig.class));
        jsonConfig.add(KEY_ADS_CONFIG, context.serialize(src.getAdsConfig(), AdsConfig.class));
        jsonConfig.add(KEY_BROWSER_POPUP_CONFIG, context.serialize(src.getBrowserPopupConfig(), BrowserPopupConfig.class));
        jsonConfig.add(KEY_VPN_CLIENTS_CONFIG, context.serialize(src.getVpnClientsConfig(), VpnClientsConfig.class));
        jsonConfig.add(KEY_TIMER_CONFIG, context.serialize(src.getTimerConfig(), TimerConfig.class));
        jsonConfig.add(KEY_BILLING_CONFIG, context.serialize(src.getBillingConfig(), BillingConfig.class));
        jsonConfig.add(KEY_PREFERENCES_CONFIG, context.serialize(src.getPreferencesConfig(), PreferencesConfig.class));
        jsonConfig.add(KEY_WIFI_ALERT_CONFIG, context.serialize(src.getWifiAlertConfig(), WifiAlertConfig.class));
        return jsonConfig;
    }
}
