/*
 * Performs Dagger method injection for VpnApplication. It holds one Provider for each parameter of
 * onSpeedBillingCreate, and injectMembers takes a value from every provider and passes them to
 * that method in its declared order. create is a plain factory for the injector, and
 * injectOnSpeedBillingCreate makes the same call for a given instance with providers passed in per
 * call. Adding, removing or reordering a parameter of onSpeedBillingCreate means changing the
 * fields, the constructor, create and both call sites together.
 */
package com.selrorex.app;

import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Lets a VpnApplication created by the platform receive its dependencies after construction
 * through injectMembers, since its constructor cannot take them.
 */
public final class VpnApplication_MembersInjector implements MembersInjector<VpnApplication> {
    /**
     * Providers are stored rather than values, so each injection asks for an instance at that
     * moment; whether it is shared or new depends on the binding behind the provider.
     */
    private final Provider<ICrypt> cryptProvider;
    private final Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider;
    private final Provider<IPopcornAdsUseCase> adsUseCaseProvider;
    private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;
    /**
     * These three providers feed the analytics fields that VpnApplication keeps for
     * onTrackingConfig.
     */
    private final Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider;
    private final Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider;
    private final Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;
    private final Provider<IBillingUseCase> billingUseCaseProvider;
    private final Provider<IApplicationUseCase> applicationUseCaseProvider;
    /**
     * Supplies the config use case whose tracking config onSpeedBillingCreate checks before
     * calling onBillingCreate.
     */
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;
    private final Provider<IUserBillingUseCase> userUseCaseProvider;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;
    private final Provider<IVpnClientUseCase> clientUseCaseProvider;
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IUserTypePresenter> vpnTypePresenterProvider;

    /**
     * Takes the providers in the same order as the parameters of onSpeedBillingCreate and keeps
     * each one in the matching final field.
     */
    public VpnApplication_MembersInjector(
            Provider<ICrypt> cryptProvider,
            Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
            Provider<IPopcornAdsUseCase> adsUseCaseProvider,
            Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
            Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider,
            Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider,
            Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider,
            Provider<IEventsUseCase> eventsUseCaseProvider,
            Provider<IBillingUseCase> billingUseCaseProvider,
            Provider<IApplicationUseCase> applicationUseCaseProvider,
            Provider<IPopcornConfigUseCase> configUseCaseProvider,
            Provider<IUserBillingUseCase> userUseCaseProvider,
            Provider<ISettingsUseCase> settingsUseCaseProvider,
            Provider<IVpnClientUseCase> clientUseCaseProvider,
            Provider<IVpnStatePresenter> vpnStatePresenterProvider,
            Provider<IUserTypePresenter> vpnTypePresenterProvider) {
        // Each null check is an assert, so it runs only when the JVM has assertions enabled.
        // Without them a null provider is stored as given and throws NullPointerException when
        // get() is called during injection.
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
        assert browserPopupUseCaseProvider != null;
        this.browserPopupUseCaseProvider = browserPopupUseCaseProvider;
        assert adsUseCaseProvider != null;
        this.adsUseCaseProvider = adsUseCaseProvider;
        assert analyticsUseCaseProvider != null;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider;
        assert firebaseAnalyticsUseCaseProvider != null;
        this.firebaseAnalyticsUseCaseProvider = firebaseAnalyticsUseCaseProvider;
        assert googleAnalyticsUseCaseProvider != null;
        this.googleAnalyticsUseCaseProvider = googleAnalyticsUseCaseProvider;
        assert facebookAnalyticsUseCaseProvider != null;
        this.facebookAnalyticsUseCaseProvider = facebookAnalyticsUseCaseProvider;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        assert billingUseCaseProvider != null;
        this.billingUseCaseProvider = billingUseCaseProvider;
        assert applicationUseCaseProvider != null;
        this.applicationUseCaseProvider = applicationUseCaseProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
        assert settingsUseCaseProvider != null;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        assert clientUseCaseProvider != null;
        this.clientUseCaseProvider = clientUseCaseProvider;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert vpnTypePresenterProvider != null;
        this.vpnTypePresenterProvider = vpnTypePresenterProvider;
    }

    /**
     * Static factory that only forwards its sixteen providers to the constructor and returns the
     * result typed as the MembersInjector interface.
     */
    public static MembersInjector<VpnApplication> create(
            Provider<ICrypt> cryptProvider,
            Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
            Provider<IPopcornAdsUseCase> adsUseCaseProvider,
            Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
            Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider,
            Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider,
            Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider,
            Provider<IEventsUseCase> eventsUseCaseProvider,
            Provider<IBillingUseCase> billingUseCaseProvider,
            Provider<IApplicationUseCase> applicationUseCaseProvider,
            Provider<IPopcornConfigUseCase> configUseCaseProvider,
            Provider<IUserBillingUseCase> userUseCaseProvider,
            Provider<ISettingsUseCase> settingsUseCaseProvider,
            Provider<IVpnClientUseCase> clientUseCaseProvider,
            Provider<IVpnStatePresenter> vpnStatePresenterProvider,
            Provider<IUserTypePresenter> vpnTypePresenterProvider) {
        // The arguments keep the constructor's order, so each provider lands in the field of its
        // own type.
        return new VpnApplication_MembersInjector(
                cryptProvider,
                browserPopupUseCaseProvider,
                adsUseCaseProvider,
                analyticsUseCaseProvider,
                firebaseAnalyticsUseCaseProvider,
                googleAnalyticsUseCaseProvider,
                facebookAnalyticsUseCaseProvider,
                eventsUseCaseProvider,
                billingUseCaseProvider,
                applicationUseCaseProvider,
                configUseCaseProvider,
                userUseCaseProvider,
                settingsUseCaseProvider,
                clientUseCaseProvider,
                vpnStatePresenterProvider,
                vpnTypePresenterProvider);
    }

    @Override
    public void injectMembers(VpnApplication instance) {
        // A null instance is rejected with a NullPointerException that carries a message, before
        // any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Java evaluates arguments left to right, so the crypt is obtained first and the user-type
        // presenter last. All sixteen values are fetched before onSpeedBillingCreate begins, which
        // means a provider that throws stops injection before VpnApplication stores anything.
        instance.onSpeedBillingCreate(
                cryptProvider.get(),
                browserPopupUseCaseProvider.get(),
                adsUseCaseProvider.get(),
                analyticsUseCaseProvider.get(),
                firebaseAnalyticsUseCaseProvider.get(),
                googleAnalyticsUseCaseProvider.get(),
                facebookAnalyticsUseCaseProvider.get(),
                eventsUseCaseProvider.get(),
                billingUseCaseProvider.get(),
                applicationUseCaseProvider.get(),
                configUseCaseProvider.get(),
                userUseCaseProvider.get(),
                settingsUseCaseProvider.get(),
                clientUseCaseProvider.get(),
                vpnStatePresenterProvider.get(),
                vpnTypePresenterProvider.get());
    }

    /**
     * Static variant that injects into the given instance using providers passed in per call
     * rather than stored fields. It has no explicit null check, so a null instance throws
     * NullPointerException at the call itself.
     */
    public static void injectOnSpeedBillingCreate(
            VpnApplication instance,
            Provider<ICrypt> cryptProvider,
            Provider<IBrowserPopupUseCase> browserPopupUseCaseProvider,
            Provider<IPopcornAdsUseCase> adsUseCaseProvider,
            Provider<IAnalyticsUseCase> analyticsUseCaseProvider,
            Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider,
            Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider,
            Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider,
            Provider<IEventsUseCase> eventsUseCaseProvider,
            Provider<IBillingUseCase> billingUseCaseProvider,
            Provider<IApplicationUseCase> applicationUseCaseProvider,
            Provider<IPopcornConfigUseCase> configUseCaseProvider,
            Provider<IUserBillingUseCase> userUseCaseProvider,
            Provider<ISettingsUseCase> settingsUseCaseProvider,
            Provider<IVpnClientUseCase> clientUseCaseProvider,
            Provider<IVpnStatePresenter> vpnStatePresenterProvider,
            Provider<IUserTypePresenter> vpnTypePresenterProvider) {
        // Same argument order and target method as injectMembers, with each provider's get()
        // called once for this call.
        instance.onSpeedBillingCreate(
                cryptProvider.get(),
                browserPopupUseCaseProvider.get(),
                adsUseCaseProvider.get(),
                analyticsUseCaseProvider.get(),
                firebaseAnalyticsUseCaseProvider.get(),
                googleAnalyticsUseCaseProvider.get(),
                facebookAnalyticsUseCaseProvider.get(),
                eventsUseCaseProvider.get(),
                billingUseCaseProvider.get(),
                applicationUseCaseProvider.get(),
                configUseCaseProvider.get(),
                userUseCaseProvider.get(),
                settingsUseCaseProvider.get(),
                clientUseCaseProvider.get(),
                vpnStatePresenterProvider.get(),
                vpnTypePresenterProvider.get());
    }
}
