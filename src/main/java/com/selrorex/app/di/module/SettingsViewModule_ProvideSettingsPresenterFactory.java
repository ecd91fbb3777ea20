/*
 * Turns SettingsViewModule's presenter method into a Factory. get() asks the VPN state provider
 * first and the user type provider second, since Java evaluates arguments left to right. It then
 * passes both to the module and returns the result only if it is non-null, otherwise throwing
 * NullPointerException with the given message.
 */
package com.selrorex.app.di.module;

import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the settings screen presenter. Each get() resolves both shared presenters and
 * builds through the module again.
 */
public final class SettingsViewModule_ProvideSettingsPresenterFactory implements Factory<ISettingsPresenter> {
    private final SettingsViewModule module;
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IUserTypePresenter> userTypePresenterProvider;

    public SettingsViewModule_ProvideSettingsPresenterFactory(SettingsViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider) {
        // With assertions disabled these checks do nothing, and a null module or provider only
        // fails on the first get().
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert userTypePresenterProvider != null;
        this.userTypePresenterProvider = userTypePresenterProvider;
    }

    @Override
    public ISettingsPresenter get() {
        return Preconditions.checkNotNull(module.provideSettingsPresenter(vpnStatePresenterProvider.get(), userTypePresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same result as calling the constructor directly; the providers are kept, not resolved, until
     * get().
     */
    public static Factory<ISettingsPresenter> create(SettingsViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider) {
        return new SettingsViewModule_ProvideSettingsPresenterFactory(module, vpnStatePresenterProvider, userTypePresenterProvider);
    }
}
