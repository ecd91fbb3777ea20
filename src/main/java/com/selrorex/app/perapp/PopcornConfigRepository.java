/*
 * Builds the single Gson instance that configuration repositories use to read and write config
 * JSON, and keeps the ICrypt they are given. The constructor makes a builder that writes nulls,
 * lets onGsonBuild register the type adapters, then turns the result into the gson field.
 * Subclasses add adapters by overriding onGsonBuild and calling super.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.AdMobNetwork;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.model.application.Location;
import com.selrorex.model.billing.BillingConfig;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.client.IPsecClientConfig;
import com.selrorex.model.client.OpenVpnClientConfig;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientsConfig;
import com.selrorex.model.config.Config;
import com.selrorex.model.config.DisconnectAlertConfig;
import com.selrorex.model.config.PreferencesConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.model.config.VibrationConfig;
import com.selrorex.model.config.WifiAlertConfig;
import com.selrorex.model.config.mapper.AdMobNetworkMapper;
import com.selrorex.model.config.mapper.AdProviderMapper;
import com.selrorex.model.config.mapper.AdsConfigMapper;
import com.selrorex.model.config.mapper.BannerAdMapper;
import com.selrorex.model.config.mapper.BillingConfigMapper;
import com.selrorex.model.config.mapper.BrowserPopupConfigMapper;
import com.selrorex.model.config.mapper.DisconnectAlertConfigMapper;
import com.selrorex.model.config.mapper.EventActionMapper;
import com.selrorex.model.config.mapper.EventMapper;
import com.selrorex.model.config.mapper.IPsecClientConfigMapper;
import com.selrorex.model.config.mapper.InterstitialAdMapper;
import com.selrorex.model.config.mapper.InterstitialEventActionMapper;
import com.selrorex.model.config.mapper.LocationMapper;
import com.selrorex.model.config.mapper.OpenVpnClientConfigMapper;
import com.selrorex.model.config.mapper.PreferencesConfigMapper;
import com.selrorex.model.config.mapper.TimerConfigMapper;
import com.selrorex.model.config.mapper.TrackingConfigMapper;
import com.selrorex.model.config.mapper.VibrationConfigMapper;
import com.selrorex.model.config.mapper.VpnClientsConfigMapper;
import com.selrorex.model.config.mapper.WifiAlertConfigMapper;
import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.InterstitialEventAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Abstract and package-private, so only classes in this package can extend it and it is never
 * created on its own.
 */
abstract class PopcornConfigRepository {

    /**
     * Created once in the constructor and never replaced, so every adapter has to be registered
     * during onGsonBuild, because the builder is discarded once create() returns.
     */
    protected final Gson gson;
    /**
     * Protected and kept for subclasses; nothing in this class reads it.
     */
    protected final ICrypt crypt;

    public PopcornConfigRepository(@NonNull ICrypt crypt) {
        this.crypt = crypt;
        // serializeNulls writes fields that hold null as JSON null instead of dropping them, so
        // serialized configs keep every key.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        // Runs inside the constructor, so an override executes before the subclass's own field
        // initializers and constructor body and must not rely on subclass fields being set.
        onGsonBuild(builder);
        gson = builder.create();
    }

    /**
     * Every adapter here except the Config one applies to its exact type only. An override that
     * does not call super loses all of these mappers.
     */
    protected void onGsonBuild(@NonNull GsonBuilder builder) {
        // Registered by hierarchy, so this mapper is used whether the declared type is Config or
        // any subclass of it.
        builder.registerTypeHierarchyAdapter(Config.class, new PopcornConfigMapper());
        builder.registerTypeAdapter(Location.class, new LocationMapper());
        builder.registerTypeAdapter(PromoItem.class, new PromoItemMapper());
        builder.registerTypeAdapter(Event.class, new EventMapper());
        builder.registerTypeAdapter(EventAction.class, new EventActionMapper());
        builder.registerTypeAdapter(InterstitialEventAction.class, new InterstitialEventActionMapper());
        builder.registerTypeAdapter(TrackingConfig.class, new TrackingConfigMapper());
        builder.registerTypeAdapter(AdsConfig.class, new AdsConfigMapper());
        builder.registerTypeAdapter(AdMobNetwork.class, new AdMobNetworkMapper());
        builder.registerTypeAdapter(BannerAd.class, new BannerAdMapper());
        builder.registerTypeAdapter(InterstitialAd.class, new InterstitialAdMapper());
        builder.registerTypeAdapter(AdProvider.class, new AdProviderMapper());
        builder.registerTypeAdapter(BrowserPopupConfig.class, new BrowserPopupConfigMapper());
        builder.registerTypeAdapter(VpnClientsConfig.class, new VpnClientsConfigMapper());
        builder.registerTypeAdapter(OpenVpnClientConfig.class, new OpenVpnClientConfigMapper());
        builder.registerTypeAdapter(IPsecClientConfig.class, new IPsecClientConfigMapper());
        builder.registerTypeAdapter(TimerConfig.class, new TimerConfigMapper());
        builder.registerTypeAdapter(BillingConfig.class, new BillingConfigMapper());
        builder.registerTypeAdapter(PreferencesConfig.class, new PreferencesConfigMapper());
        builder.registerTypeAdapter(VibrationConfig.class, new VibrationConfigMapper());
        builder.registerTypeAdapter(DisconnectAlertConfig.class, new DisconnectAlertConfigMapper());
        builder.registerTypeAdapter(WifiAlertConfig.class, new WifiAlertConfigMapper());
    }
}
