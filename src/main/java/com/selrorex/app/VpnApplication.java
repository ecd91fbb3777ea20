/*
 * Sets up the app process: onCreate reads the device's Android ID, builds the Dagger component
 * from its modules with that ID, the app name and version data, injects itself, then starts
 * VpnService. Injection runs onSpeedBillingCreate, which keeps the three analytics use cases,
 * applies any tracking config and passes the remaining dependencies to onBillingCreate in the
 * superclass. Each loaded config prefetches promo images and applies tracking settings again. Ad
 * config starts AdMob when an AdMob network is listed. The remaining overrides supply the OpenVPN
 * profile and ports, the main activity, and an address list for locations whose address begins
 * with "cvn.".
 */
package com.selrorex.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.Protocol;
import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.di.component.DaggerApplicationComponent;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.BillingModule;
import com.selrorex.app.di.module.BrowserPopupModule;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.EventsModule;
import com.selrorex.app.di.module.PopcornAdsModule;
import com.selrorex.app.di.module.PopcornConfigModule;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.ViewModule;
import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPromoItem;
import com.selrorex.app.perapp.PopcornBillingVpnApplication;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.app.view.MainActivity;
import com.selrorex.crypt.Crypt;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.ads.AdMobNetwork;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdsConfig;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.FirebaseConfig;
import com.selrorex.model.config.GoogleConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.service.VpnService;
import com.selrorex.utils.AppUtils;
import com.selrorex.utils.NavigationUtils;
import com.selrorex.utils.ReferrerUtils;
import com.selrorex.view.IRemoveTimerReferrerView;
import com.selrorex.view.IShareView;
import com.selrorex.view.IWhatIsMyIpView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class VpnApplication extends PopcornBillingVpnApplication implements IViewRouter {

    /**
     * Built once in onCreate and handed out by getApplicationComponent; it stays null until
     * onCreate has run.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Kept from injection so that onTrackingConfig can switch each tracker on or off whenever a
     * tracking config arrives.
     */
    private FirebaseAnalyticsUseCase firebaseAnalyticsUseCase;
    private GoogleAnalyticsUseCase googleAnalyticsUseCase;
    private FacebookAnalyticsUseCase facebookAnalyticsUseCase;

    /**
     * The ANDROID_ID from Settings.Secure. It is read at the start of onCreate, before any module
     * that takes it is built, and is also used for the share link and getAppInfo.
     */
    private String deviceId;

    @Override
    public void onCreate() {
        super.onCreate();

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Each module gets its inputs directly. The config and user modules take the same app
        // name, device ID, OS, device and version values, and the config is built with the
        // PURCHASE remove-timer flow.
        applicationComponent = DaggerApplicationComponent.builder()
                .browserPopupModule(new BrowserPopupModule(BuildConfig.APPLICATION_NAME, deviceId))
                .popcornAdsModule(new PopcornAdsModule(new AppAdsFactory(this)))
                .analyticsModule(new AnalyticsModule(BuildConfig.APPLICATION_NAME, deviceId))
                .eventsModule(new EventsModule())
                .billingModule(new BillingModule(deviceId))
                .applicationModule(new ApplicationModule(this, new Crypt()))
                .popcornConfigModule(new PopcornConfigModule(
                        new AppConfig(RemoveTimerFlow.PURCHASE),
                        BuildConfig.APPLICATION_NAME,
                        deviceId,
                        AppConfig.OS,
                        AppConfig.DEVICE,
                        AppConfig.VERSION))
                .userModule(new UserModule(new User(),
                        BuildConfig.APPLICATION_NAME,
                        deviceId,
                        AppConfig.OS,
                        AppConfig.DEVICE,
                        AppConfig.VERSION))
                .settingsModule(new SettingsModule(new com.selrorex.model.settings.Settings(AppConfig.VERSION)))
                .clientModule(new ClientModule())
                .viewModule(new ViewModule())
                .build();

        // Runs the @Inject method onSpeedBillingCreate, which reads the config use case and calls
        // onBillingCreate. It has to come after build(), because the component supplies those
        // dependencies.
        applicationComponent.inject(this);

        // Started only after injection, once the component and its use cases are in place.
        startService(new Intent(this, VpnService.class));
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        {
            // Reads promo items through the component's config use case rather than the config
            // parameter. Each image URL is fetched into Picasso's cache with no target, so the
            // image can be shown later without waiting on the network.
            IPromoItem[] promoItems = getApplicationComponent().getConfigUseCase().getConfig().getPromoItems();
            for (IPromoItem promoItem : promoItems) {
                Picasso.with(getBaseContext())
                        .load(promoItem.getContentAdImageURL())
                        .fetch();
            }
        }

        // The superclass handles the config first; the tracking config, when present, is applied
        // after it.
        super.onConfigLoaded(config);
        if (null != config.getTrackingConfig()) {
            onTrackingConfig(config.getTrackingConfig());
        }
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // Matching is by class identity, so a subclass of these views gets no action, and every
        // other view is ignored here. The referrer remove-timer flow shares the referrer link too.
        if (IShareView.class == view || IRemoveTimerReferrerView.class == view) {
            // The shared text is the share_text string, a blank line, and then the store link
            // built from the crypt and the device ID.
            NavigationUtils.share(
                    this,
                    getString(R.string.share_text) + "\n\n" + ReferrerUtils.getGooglePlayAppUrl(this, getCrypt(), deviceId)
            );
        } else if (IWhatIsMyIpView.class == view) {
            // Combines the configured base URL with the current VPN client state and the selected
            // location.
            String url = NavigationUtils.getWhatIsMyIpUrl(
                    getCrypt(),
                    getConfigUseCase().getConfig().getWhatIsMyIpUrl(),
                    getClientUseCase().getState(),
                    getApplicationUseCase().getLocation()
            );
            NavigationUtils.openBrowser(this, url);
        }
    }

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @NonNull
    @Override
    public String getAppInfo() {
        return AppUtils.getAppInfo(AppConfig.OS, AppConfig.DEVICE, BuildConfig.APPLICATION_NAME, AppConfig.VERSION, deviceId);
    }

    @Nullable
    @Override
    protected String getLoggerTag() {
        return "popcorn_vpn_b_logger";
    }

    @Nullable
    @Override
    protected InputStream getVpnClientProfile(@NonNull UserType userType, @NonNull VpnClientType vpnClientType) {
        // OpenVPN uses the bundled raw "free" profile for every user type; other client types fall
        // back to the superclass.
        if (VpnClientType.OPEN_VPN == vpnClientType) {
            return getResources().openRawResource(R.raw.free);
        }
        return super.getVpnClientProfile(userType, vpnClientType);
    }

    @Nullable
    @Override
    protected String getVpnClientPort(@NonNull UserType userType, @NonNull VpnClientType vpnClientType, @NonNull Protocol protocol) {
        if (VpnClientType.OPEN_VPN == vpnClientType) {
            // UDP gets the UDP port and any other protocol the TCP port; non-OpenVPN clients get null.
            return Protocol.UDP == protocol ? AppConfig.PORT_OPEN_VPN_UDP : AppConfig.PORT_OPEN_VPN_TCP;
        }
        return null;
    }

    @Override
    protected int getVpnStatusIcon() {
        return R.drawable.ic_security_shield_lock;
    }

    @Override
    protected void setClientLocation(@Nullable ILocation location) {
        // Only an address beginning with "cvn." takes the multi-address path. A null location, any
        // other address, or a null location list goes to the superclass instead.
        if (null != location && location.getAddress().startsWith("cvn.")) {
            ILocation[] locations = getApplicationUseCase().getLocations();
            if (null != locations) {
                // selected address first, the others shuffled behind it as fallbacks
                List<String> addresses = new ArrayList<>();
                for (ILocation l : locations) {
                    // Uses ILocation.equals to drop the selected entry, so its address appears
                    // only once, at the head of the list.
                    if (!l.equals(location)) {
                        addresses.add(l.getAddress());
                    }
                }

                // Example: with locations A, B and C and B selected, the others [A, C] may shuffle
                // to [C, A], and B is then put in front to give [B, C, A].
                Collections.shuffle(addresses);
                addresses.add(0, location.getAddress());

                // Returning here means super.setClientLocation is not called on this path.
                getClientUseCase().setAddresses(addresses.toArray(new String[addresses.size()]));
                return;
            }
        }
        super.setClientLocation(location);
    }

    @Override
    protected void onAdsConfig(@NonNull UserType userType, @Nullable AdsConfig adsConfig) {
        // A null config or a missing network map skips AdMob setup; the superclass is called in
        // either case.
        if (null != adsConfig) {
            AdNetwork an = null;
            if (null != adsConfig.getNetworks()) {
                an = adsConfig.getNetworks().get(AdNetwork.Type.AD_MOB);
            }

            if (null != an && an instanceof AdMobNetwork) {
                // Initialises MobileAds with the AdMob app ID taken from the config.
                MobileAds.initialize(this, ((AdMobNetwork) an).getAppId());
            }
        }
        super.onAdsConfig(userType, adsConfig);
    }

    @Inject
    protected void onSpeedBillingCreate(
            ICrypt crypt,
            IBrowserPopupUseCase browserPopupUseCase,
            IPopcornAdsUseCase adsUseCase,
            IAnalyticsUseCase analyticsUseCase,
            FirebaseAnalyticsUseCase firebaseAnalyticsUseCase,
            GoogleAnalyticsUseCase googleAnalyticsUseCase,
            FacebookAnalyticsUseCase facebookAnalyticsUseCase,
            IEventsUseCase eventsUseCase,
            IBillingUseCase billingUseCase,
            IApplicationUseCase applicationUseCase,
            IPopcornConfigUseCase configUseCase,
            IUserBillingUseCase userUseCase,
            ISettingsUseCase settingsUseCase,
            IVpnClientUseCase clientUseCase,
            IVpnStatePresenter vpnStatePresenter,
            IUserTypePresenter vpnTypePresenter
    ) {
        // These are stored before onTrackingConfig runs, because that method calls all three
        // objects.
        this.firebaseAnalyticsUseCase = firebaseAnalyticsUseCase;
        this.googleAnalyticsUseCase = googleAnalyticsUseCase;
        this.facebookAnalyticsUseCase = facebookAnalyticsUseCase;

        // Applies any tracking config the config use case already holds at injection time;
        // onConfigLoaded applies it again on later loads.
        if (null != configUseCase.getConfig().getTrackingConfig()) {
            onTrackingConfig(configUseCase.getConfig().getTrackingConfig());
        }

        // Every injected dependency except the three analytics use cases goes to the superclass
        // setup.
        onBillingCreate(crypt, browserPopupUseCase, adsUseCase, analyticsUseCase, eventsUseCase, billingUseCase, applicationUseCase, configUseCase, userUseCase, settingsUseCase, clientUseCase, vpnStatePresenter, vpnTypePresenter);
    }

    /**
     * Each tracker is on only when its config block exists and is enabled. Otherwise Firebase is
     * disabled and the Google and Facebook IDs are set to null.
     */
    private void onTrackingConfig(@NonNull TrackingConfig trackingConfig) {

        {
            FirebaseConfig config = trackingConfig.getFirebaseConfig();
            firebaseAnalyticsUseCase.setEnabled(null != config && config.isEnabled());
        }

        {
            GoogleConfig config = trackingConfig.getGoogleConfig();
            boolean configEnabled = null != config && config.isEnabled();
            // Both Google IDs share one enabled check, so when that check fails the analytics and
            // referrer IDs are both set to null.
            googleAnalyticsUseCase.setAnalyticsId(this, configEnabled ? config.getAnalyticsId() : null);
            googleAnalyticsUseCase.setReferrerAnalyticsId(this, configEnabled ? config.getReferrerAnalyticsId() : null);
        }

        {
            FacebookConfig config = trackingConfig.getFacebookConfig();
            facebookAnalyticsUseCase.setApplicationId(this, null != config && config.isEnabled() ? config.getApplicationId() : null);
        }
    }
}
