/*
 * Dagger module that builds the ISettingsFreePresenter, marked @PerView, from the VPN state
 * presenter, the config use case and the settings use case, all supplied by the graph.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornSettingsFreePresenter;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsFreeViewModule {
    @Provides
    @PerView
    ISettingsFreePresenter provideSettingsFreePresenter(IVpnStatePresenter vpnStatePresenter, IPopcornConfigUseCase configUseCase, ISettingsUseCase settingsUseCase) {
        // The three dependencies go straight to PopcornSettingsFreePresenter in the same order.
        return new PopcornSettingsFreePresenter(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
