/*
 * Settings presenter for free users. All of its behaviour comes from PopcornSettingsTypePresenter,
 * and this class only binds it to the free settings view and its presenter interface.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.ISettingsFreeView;

public final class PopcornSettingsFreePresenter extends PopcornSettingsTypePresenter<ISettingsFreeView> implements ISettingsFreePresenter {

    public PopcornSettingsFreePresenter(@NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IPopcornConfigUseCase configUseCase, @NonNull ISettingsUseCase settingsUseCase) {
        super(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
