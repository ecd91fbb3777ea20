/*
 * Dagger factory for ISettingsTrialPresenter: each get pulls the VPN state presenter, the config
 * use case and the settings use case from their providers, in that order, passes them to
 * SettingsTrialViewModule, and throws if the module returns null. It holds nothing but the module
 * and the three providers from its constructor.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsTrialPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsTrialViewModule_ProvideSettingsTrialPresenterFactory implements Factory<ISettingsTrialPresenter> {
    private final SettingsTrialViewModule module;
    /**
     * One provider per parameter of provideSettingsTrialPresenter; each one is asked once per get
     * call.
     */
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;
    private final Provider<ISettingsUseCase> settingsUseCaseProvider;

    public SettingsTrialViewModule_ProvideSettingsTrialPresenterFactory(SettingsTrialViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        // Checked only when assertions are enabled; with them off a null provider shows up as a
        // NullPointerException at the first get.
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
    public ISettingsTrialPresenter get() {
        // Each call reaches the module, which constructs a new PopcornSettingsTrialPresenter, so
        // repeated gets here give distinct presenters.
        return Preconditions.checkNotNull(module.provideSettingsTrialPresenter(vpnStatePresenterProvider.get(), configUseCaseProvider.get(), settingsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsTrialPresenter> create(SettingsTrialViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider, Provider<ISettingsUseCase> settingsUseCaseProvider) {
        return new SettingsTrialViewModule_ProvideSettingsTrialPresenterFactory(module, vpnStatePresenterProvider, configUseCaseProvider, settingsUseCaseProvider);
    }
}
