/*
 * Dagger module that builds the ISettingsTrialPresenter, marked @PerView, from the VPN state
 * presenter, the config use case and the settings use case, all supplied by the graph.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornSettingsTrialPresenter;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsTrialPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsTrialViewModule {
    @Provides
    @PerView
    ISettingsTrialPresenter provideSettingsTrialPresenter(IVpnStatePresenter vpnStatePresenter, IPopcornConfigUseCase configUseCase, ISettingsUseCase settingsUseCase) {
        // The dependencies reach PopcornSettingsTrialPresenter unchanged and in the same order.
        return new PopcornSettingsTrialPresenter(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
