/*
 * Adapts MainFreeViewModule's presenter method to Dagger's Factory interface. Construction,
 * directly or via create(), stores the module with providers for the VPN state presenter and the
 * ads, analytics, events, application, config, user and VPN client use cases. Each get() resolves
 * those providers in that order, passes the results to provideMainFreePresenter and rejects a null
 * presenter. Compared with the premium factory, the only extra dependency is the ads use case
 * provider.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPopcornMainFreePresenter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the free main presenter. It holds only providers, so each get() resolves all
 * eight dependencies and builds through the module again.
 */
public final class MainFreeViewModule_ProvideMainFreePresenterFactory implements Factory<IPopcornMainFreePresenter> {
    private final MainFreeViewModule module;
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    /**
     * The ads provider is what sets this factory apart from the premium one. It is resolved
     * second, after the VPN state presenter.
     */
    private final Provider<IPopcornAdsUseCase> adsUseCaseProvider;
    private final Provider<IAnalyticsUseCase> analyticsUseCaseProvider;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;
    private final Provider<IApplicationUseCase> applicationUseCaseProvider;
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;
    private final Provider<IUserUseCase> userUseCaseProvider;
    private final Provider<IVpnClientUseCase> clientUseCaseProvider;

    /**
     * The asserts check each argument only when assertions are enabled. Otherwise a null is stored
     * silently and surfaces as a NullPointerException at the first get(). Field order mirrors the
     * module method's parameter order.
     */
    public MainFreeViewModule_ProvideMainFreePresenterFactory(MainFreeViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornAdsUseCase> adsUseCaseProvider, Provider<IAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<IUserUseCase> userUseCaseProvider, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert adsUseCaseProvider != null;
        this.adsUseCaseProvider = adsUseCaseProvider;
        assert analyticsUseCaseProvider != null;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        assert applicationUseCaseProvider != null;
        this.applicationUseCaseProvider = applicationUseCaseProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
        assert clientUseCaseProvider != null;
        this.clientUseCaseProvider = clientUseCaseProvider;
    }

    @Override
    public IPopcornMainFreePresenter get() {
        // Arguments are evaluated left to right, so the eight providers are called in field order.
        // If one throws, the later ones are not called and the module method never runs. A null
        // presenter from the module makes checkNotNull throw NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(module.provideMainFreePresenter(vpnStatePresenterProvider.get(), adsUseCaseProvider.get(), analyticsUseCaseProvider.get(), eventsUseCaseProvider.get(), applicationUseCaseProvider.get(), configUseCaseProvider.get(), userUseCaseProvider.get(), clientUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor. It returns the Factory interface type, so
     * callers need not depend on this class.
     */
    public static Factory<IPopcornMainFreePresenter> create(MainFreeViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornAdsUseCase> adsUseCaseProvider, Provider<IAnalyticsUseCase> analyticsUseCaseProvider, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<IUserUseCase> userUseCaseProvider, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        return new MainFreeViewModule_ProvideMainFreePresenterFactory(module, vpnStatePresenterProvider, adsUseCaseProvider, analyticsUseCaseProvider, eventsUseCaseProvider, applicationUseCaseProvider, configUseCaseProvider, userUseCaseProvider, clientUseCaseProvider);
    }
}
