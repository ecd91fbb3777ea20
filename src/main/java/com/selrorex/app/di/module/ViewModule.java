/*
 * Builds the two app-scoped presenters, each from a single use case: the VPN client use case for
 * the VPN state presenter and the user use case for the user type presenter.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.presenter.UserTypePresenter;
import com.selrorex.presenter.VpnStatePresenter;

import dagger.Provides;

/**
 * Per-app presenters shared by every screen: the VPN state and the user type presenters.
 */
@dagger.Module
public final class ViewModule {

    @Provides
    @PerApp
    IVpnStatePresenter provideVpnStatePresenter(IVpnClientUseCase clientUseCase) {
        return new VpnStatePresenter(clientUseCase);
    }

    @Provides
    @PerApp
    IUserTypePresenter provideVpnTypePresenter(IUserUseCase userUseCase) {
        return new UserTypePresenter(userUseCase);
    }

}
