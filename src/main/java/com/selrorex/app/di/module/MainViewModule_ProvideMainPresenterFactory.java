/*
 * Adapts MainViewModule's presenter method to Dagger's Factory interface. The module and providers
 * for the VPN state and user type presenters are stored at construction. get() resolves both,
 * passes them to provideMainPresenter and rejects a null result.
 */
package com.selrorex.app.di.module;

import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the main screen presenter. Each get() resolves both shared presenters and
 * builds through the module again.
 */
public final class MainViewModule_ProvideMainPresenterFactory implements Factory<IMainPresenter> {
    private final MainViewModule module;
    private final Provider<IVpnStatePresenter> vpnStatePresenterProvider;
    private final Provider<IUserTypePresenter> userTypePresenterProvider;

    /**
     * The asserts check arguments only when assertions are enabled. Otherwise a null is stored and
     * fails with NullPointerException at get().
     */
    public MainViewModule_ProvideMainPresenterFactory(MainViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider) {
        assert module != null;
        this.module = module;
        assert vpnStatePresenterProvider != null;
        this.vpnStatePresenterProvider = vpnStatePresenterProvider;
        assert userTypePresenterProvider != null;
        this.userTypePresenterProvider = userTypePresenterProvider;
    }

    @Override
    public IMainPresenter get() {
        // The VPN state presenter is fetched before the user type presenter, since Java evaluates
        // arguments left to right. A null result from the module makes checkNotNull throw
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(module.provideMainPresenter(vpnStatePresenterProvider.get(), userTypePresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IMainPresenter> create(MainViewModule module, Provider<IVpnStatePresenter> vpnStatePresenterProvider, Provider<IUserTypePresenter> userTypePresenterProvider) {
        return new MainViewModule_ProvideMainPresenterFactory(module, vpnStatePresenterProvider, userTypePresenterProvider);
    }
}
