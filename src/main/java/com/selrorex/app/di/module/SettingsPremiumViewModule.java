/*
 * Dagger module that builds the ISettingsPremiumPresenter, marked @PerView, from the VPN state
 * presenter, the config use case and the settings use case supplied by the graph.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornSettingsPremiumPresenter;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Provides;

@dagger.Module
public final class SettingsPremiumViewModule {
    @Provides
    @PerView
    ISettingsPremiumPresenter provideSettingsPremiumPresenter(IVpnStatePresenter vpnStatePresenter, IPopcornConfigUseCase configUseCase, ISettingsUseCase settingsUseCase) {
        // The three dependencies go to PopcornSettingsPremiumPresenter unchanged and in the same
        // order.
        return new PopcornSettingsPremiumPresenter(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
