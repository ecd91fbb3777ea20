/*
 * Dagger factory for ISettingsFreePresenter: each get pulls the VPN state presenter, the config
 * use case and the settings use case from their providers, in that order, passes them to
 * SettingsFreeViewModule, and throws if the module returns null. It keeps no state beyond the
 * module and the three providers given at construction.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFreeViewModule_ProvideSettingsFreePresenterFactory implements Factory<ISettingsFreePresenter> {
    private final SettingsFreeViewModule module;
    /**
     * One provider per parameter of provideSettingsFreePresenter; each is asked once per get call.
     */
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;

    public SettingsFreeViewModule_ProvideSettingsFreePresenterFactory(SettingsFreeViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        // These asserts guard construction only when assertions are enabled; with them off a null
        // provider fails on the first get.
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
    public ISettingsFreePresenter get() {
        // Each get reaches the module, which constructs a new PopcornSettingsFreePresenter, so two
        // gets on this factory yield two distinct presenters.
        return Preconditions.checkNotNull(module.provideSettingsFreePresenter(vpnStatePresenterProvider.get(), configUseCaseProvider.get(), settingsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsFreePresenter> create(SettingsFreeViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        return new SettingsFreeViewModule_ProvideSettingsFreePresenterFactory(module, vpnStatePresenterProvider, configUseCaseProvider, settingsUseCaseProvider);
    }
}
