package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.MainPresenter;

import dagger.Provides;

/**
 * Per-view binding: the main screen presenter joins the shared VPN state and user type presenters.
 */
@dagger.Module
public final class MainViewModule {
    @Provides
    @PerView
    IMainPresenter provideMainPresenter(IVpnStatePresenter vpnStatePresenter, IUserTypePresenter userTypePresenter) {
        return new MainPresenter(vpnStatePresenter, userTypePresenter);
    }
}
