/*
 * Dagger factory for ISettingsPremiumPresenter: each get pulls the VPN state presenter, the config
 * use case and the settings use case from their providers, in that order, hands them to
 * SettingsPremiumViewModule, and throws if the module returns null. Its only state is the module
 * and the three providers passed to the constructor.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory implements Factory<ISettingsPremiumPresenter> {
    private final SettingsPremiumViewModule module;
    /**
     * One provider per parameter of provideSettingsPremiumPresenter; each is called once for every
     * get.
     */
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;

    public SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory(SettingsPremiumViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        // These asserts take effect only when assertions are enabled; otherwise a null provider is
        // stored and fails at the first get.
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
        assert settingsUseCaseProvider != null;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
    }

    @Override
    public ISettingsPremiumPresenter get() {
        // The module builds a new PopcornSettingsPremiumPresenter on every call, so two gets on
        // this factory return two distinct presenters.
        return Preconditions.checkNotNull(module.provideSettingsPremiumPresenter(vpnStatePresenterProvider.get(), configUseCaseProvider.get(), settingsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsPremiumPresenter> create(SettingsPremiumViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        return new SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory(module, vpnStatePresenterProvider, configUseCaseProvider, settingsUseCaseProvider);
    }
}
