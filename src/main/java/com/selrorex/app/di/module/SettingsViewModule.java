package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.SettingsPresenter;

import dagger.Provides;

/**
 * Per-view binding: the settings screen presenter joins the shared VPN state and user type
 * presenters.
 */
@dagger.Module
public final class SettingsViewModule {
    @Provides
    @PerView
    ISettingsPresenter provideSettingsPresenter(IVpnStatePresenter vpnStatePresenter, IUserTypePresenter userTypePresenter) {
        return new SettingsPresenter(vpnStatePresenter, userTypePresenter);
    }
}
