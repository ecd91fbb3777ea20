/*
 * Settings presenter for premium users. All of its behaviour comes from
 * PopcornSettingsTypePresenter, and this class only binds it to the premium settings view and its
 * presenter interface.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.ISettingsPremiumView;

public final class PopcornSettingsPremiumPresenter extends PopcornSettingsTypePresenter<ISettingsPremiumView> implements ISettingsPremiumPresenter {

    public PopcornSettingsPremiumPresenter(@NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IPopcornConfigUseCase configUseCase, @NonNull ISettingsUseCase settingsUseCase) {
        super(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
