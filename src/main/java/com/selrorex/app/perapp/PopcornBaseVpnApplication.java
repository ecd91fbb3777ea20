/*
 * A subclass starts this Application by calling onCreate with the injected use cases; from then on
 * it stores them, observes config, VPN client, application, user, events and settings, and carries
 * changes from one to the others. applyConfig is the central step. It runs at start, on each
 * loaded config and on a user type change, deriving locations, client setup, client address,
 * timer, ads, events, user service domain and popup config from the config and the user type.
 * Client type or protocol changes rerun only applyClient, and a location change reruns only
 * setClientLocation. Subclasses supply the main activity, info, logger tag, ports, status icon and
 * optionally a profile.
 */
package com.selrorex.app.perapp;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.selrorex.ApplicationDelegate;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.ads.IInterstitialAdView;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.events.InterstitialEventAction;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Application base that wires the use cases together: it pushes each config (locations, VPN
 * client, timer, ads, events, user service, browser popup) into them, follows location, settings
 * and user type changes, and acts on app launches and interstitial event actions. Nothing here
 * runs before the injected onCreate.
 */
public abstract class PopcornBaseVpnApplication<U extends IUserUseCase>
        extends Application
        implements ApplicationDelegate,
        IPopcornConfigUseCase.Observer,
        IVpnClientUseCase.Observer,
        IApplicationUseCase.Observer,
        IUserUseCase.Observer,
        IEventsUseCase.Observer,
        ISettingsUseCase.Observer {

    /**
     * All these fields stay null until onCreate runs, and the getters below return them as they
     * are, null included.
     */
    private ICrypt crypt;
    private IBrowserPopupUseCase browserPopupUseCase;
    private IPopcornAdsUseCase adsUseCase;
    private IAnalyticsUseCase analyticsUseCase;
    private IEventsUseCase eventsUseCase;
    private IApplicationUseCase applicationUseCase;
    private IPopcornConfigUseCase configUseCase;
    private U userUseCase;
    private ISettingsUseCase settingsUseCase;
    private IVpnClientUseCase clientUseCase;

    /**
     * Entry point after injection. The two presenters are only taken so the graph creates them
     * now and they follow the client and the user from the start.
     */
    protected final void onCreate(@NonNull ICrypt crypt,
                                  @NonNull IBrowserPopupUseCase browserPopupUseCase,
                                  @NonNull IPopcornAdsUseCase adsUseCase,
                                  @NonNull IAnalyticsUseCase analyticsUseCase,
                                  @NonNull IEventsUseCase eventUseCase,
                                  @NonNull IApplicationUseCase applicationUseCase,
                                  @NonNull IPopcornConfigUseCase configUseCase,
                                  @NonNull U userUseCase,
                                  @NonNull ISettingsUseCase settingsUseCase,
                                  @NonNull IVpnClientUseCase clientUseCase,
                                  @NonNull IVpnStatePresenter vpnStatePresenter,
                                  @NonNull IUserTypePresenter userTypePresenter) {
        // Every field is filled before the first register call, so any callback arriving from then
        // on finds all use cases in place.
        this.crypt = crypt;
        this.browserPopupUseCase = browserPopupUseCase;
        this.adsUseCase = adsUseCase;
        this.analyticsUseCase = analyticsUseCase;
        this.eventsUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.settingsUseCase = settingsUseCase;
        this.clientUseCase = clientUseCase;

        // Registering before loadConfig below means a config it loads reaches onConfigLoaded and
        // is applied.
        configUseCase.register(this);
        clientUseCase.register(this);
        applicationUseCase.register(this);
        userUseCase.register(this);
        eventUseCase.register(this);
        settingsUseCase.register(this);

        // The client is initialised with this application before applyConfig pushes profile, port,
        // protocol, address and timer into it.
        clientUseCase.init(this);
        // The config the use case already holds is applied at once; loadConfig(false) then asks
        // for another, which comes back through onConfigLoaded.
        applyConfig(configUseCase.getConfig());
        configUseCase.loadConfig(false);
    }

    @Override
    public void onAppLaunched() {
        // Each launch asks for the config again with the same flag as onCreate; whether it
        // connects depends on the one-click setting read at this moment.
        configUseCase.loadConfig(false);
        if (settingsUseCase.getSettings().isOneClickConnect()) {
            clientUseCase.connect(true);
        }
        browserPopupUseCase.onAppLaunched();
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        applyConfig(config);
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        String tag = getLoggerTag();
        // With a null tag nothing is logged; otherwise the state is named by its class's simple
        // name.
        if (null != tag) {
            Log.d(tag, "VPN state: " + state.getClass().getSimpleName());
        }
    }

    /**
     * Timer ticks need no action here; like the other empty callbacks below, this one is not
     * final, so a subclass may override it.
     */
    @Override
    public void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis) {

    }

    @Override
    public void onLocationsChanged(@Nullable ILocation[] locations) {

    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        // Only the client address follows the chosen location; the config is not applied again.
        setClientLocation(location);
    }

    @Override
    public void onRateChanged(@NonNull Rate rate) {

    }

    @Override
    public void onUserChanged(@NonNull IUser user, boolean isTypeChanged) {
        // Locations, timer and ads depend on the user type.
        if (isTypeChanged) {
            // The config the use case holds now is applied again, not a freshly loaded one.
            applyConfig(configUseCase.getConfig());
        }
    }

    @Override
    public void onInterstitialEventAction(@NonNull InterstitialEventAction action) {
        // The action's force, only-loaded and provider values are passed through unchanged, and
        // the ad is shown as soon as the ads use case reports it ready.
        adsUseCase.showInterstitialAdView(action.isShowForce(), action.isShowOnlyLoaded(), action.getProviders(), new IPopcornAdsUseCase.Callback<IInterstitialAdView>() {
            @Override
            public void onAdReady(@NonNull IInterstitialAdView adView) {
                adView.show();
            }
        });
    }

    @Override
    public void onOneClickConnectChanged(@NonNull ISettings settings, boolean oneClickConnect) {

    }

    @Override
    public void onConnectOnBootChanged(@NonNull ISettings settings, boolean connectOnBoot) {

    }

    @Override
    public void onVpnClientTypeChanged(@NonNull ISettings settings, @NonNull VpnClientType vpnClientType) {
        // Only the client's profile, port and protocol depend on these settings, so only
        // applyClient reruns, with the user type as it is now.
        applyClient(userUseCase.getUser().getType());
    }

    @Override
    public void onProtocolChanged(@NonNull ISettings settings, @NonNull Protocol protocol) {
        applyClient(userUseCase.getUser().getType());
    }

    @Override
    public void onSplitTunnelingChanged(@NonNull ISettings settings, boolean splitTunneling) {

    }

    @NonNull
    public abstract Class<? extends Activity> getMainActivity();

    @NonNull
    public abstract String getAppInfo();

    /**
     * The status icon for VpnService, which sits in another package and cannot call
     * getVpnStatusIcon.
     */
    @DrawableRes
    public final int getNotificationIcon() {
        return getVpnStatusIcon();
    }

    public final ICrypt getCrypt() {
        return crypt;
    }

    public final IPopcornConfigUseCase getConfigUseCase() {
        return configUseCase;
    }

    public final U getUserUseCase() {
        return userUseCase;
    }

    public final IAnalyticsUseCase getAnalyticsUseCase() {
        return analyticsUseCase;
    }

    public final IVpnClientUseCase getClientUseCase() {
        return clientUseCase;
    }

    public final IApplicationUseCase getApplicationUseCase() {
        return applicationUseCase;
    }

    public final ISettingsUseCase getSettingsUseCase() {
        return settingsUseCase;
    }

    @Nullable
    protected abstract String getLoggerTag();

    /**
     * No profile by default; subclasses give one for the client types they bundle.
     */
    @Nullable
    protected InputStream getVpnClientProfile(@NonNull UserType userType, @NonNull VpnClientType vpnClientType) {
        return null;
    }

    @Nullable
    protected abstract String getVpnClientPort(@NonNull UserType userType, @NonNull VpnClientType vpnClientType, @NonNull Protocol protocol);

    @DrawableRes
    protected abstract int getVpnStatusIcon();

    /**
     * The client connects to the location's address, or to none without a location.
     */
    protected void setClientLocation(@Nullable ILocation location) {
        // Always one address or none here; being protected and not final, this can be overridden
        // by a subclass to map a location differently.
        clientUseCase.setAddresses(location != null ? new String[]{location.getAddress()} : null);
    }

    /**
     * Puts the banner and interstitial ads into the ads use case; premium users get none.
     */
    protected void onAdsConfig(@NonNull UserType userType, @Nullable AdsConfig adsConfig) {
        // showAds is false both without an ads config and for a premium user, and then both slots
        // get null, clearing any earlier ads; a free user with a config gets its banner and
        // interstitial.
        boolean showAds = null != adsConfig && !UserType.isPremium(userType);
        adsUseCase.setBannerAd(showAds ? adsConfig.getBannerAd() : null);
        adsUseCase.setInterstitialAd(showAds ? adsConfig.getInterstitialAd() : null);
    }

    /**
     * The free list is offered while the add-more offer is on for a user who is not premium; the
     * full list otherwise. Locations go in before the client location, which may read them.
     */
    private void applyConfig(@NonNull PopcornConfig config) {
        // The user type is read once, so every step below works with the same type.
        UserType userType = userUseCase.getUser().getType();
        // For example, add-more on and a free user gets the free locations; add-more off, or a
        // premium user, gets the full ones.
        applicationUseCase.setLocations(applicationUseCase.isAddMoreLocations() && !UserType.isPremium(userType)
                ? config.getFreeLocations()
                : config.getFullLocations());
        // The client profile, port and protocol are set before the address arrives.
        applyClient(userType);
        setClientLocation(applicationUseCase.getLocation());
        // The session timer is for users who are not premium.
        TimerConfig timerConfig = config.getTimerConfig();
        // Premium users get a TimerConfig built with false and the config's remove-timer flow;
        // other users get the config's own.
        clientUseCase.setTimerConfig(UserType.isPremium(userType)
                ? new TimerConfig(false, timerConfig.getRemoveTimerFlow())
                : timerConfig);
        onAdsConfig(userType, config.getAdsConfig());
        eventsUseCase.setEvents(config.getEvents());
        // Only a user use case that also implements IUserBillingUseCase receives the user service
        // domain.
        if (userUseCase instanceof IUserBillingUseCase) {
            ((IUserBillingUseCase) userUseCase).setServiceDomain(config.getUserServiceDomain());
        }
        browserPopupUseCase.setConfig(config.getBrowserPopupConfig());
    }

    /**
     * Profile, port and protocol of the client type and protocol chosen in the settings.
     */
    private void applyClient(@NonNull UserType userType) {
        // Values are read from the current settings, not taken from the change callback's
        // arguments.
        ISettings settings = settingsUseCase.getSettings();
        VpnClientType vpnClientType = settings.getVpnClientType();
        Protocol protocol = settings.getProtocol();
        // The profile stream is read whole into text; no stream, or a read error, gives the client
        // a null profile.
        clientUseCase.setProfile(read(getVpnClientProfile(userType, vpnClientType)));
        clientUseCase.setPort(getVpnClientPort(userType, vpnClientType, protocol));
        clientUseCase.setProtocol(protocol);
    }

    @Nullable
    private static String read(@Nullable InputStream stream) {
        if (null == stream) {
            return null;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read() may fill less than the buffer and count says how much; for example, a
            // 10000-byte profile may arrive as 4096, 4096 and 1808 bytes, and -1 ends the loop.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
