/*
 * Settings presenter for trial users. All of its behaviour comes from
 * PopcornSettingsTypePresenter, and this class only binds it to the trial settings view and its
 * presenter interface.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsTrialPresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.ISettingsTrialView;

public final class PopcornSettingsTrialPresenter extends PopcornSettingsTypePresenter<ISettingsTrialView> implements ISettingsTrialPresenter {

    public PopcornSettingsTrialPresenter(@NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IPopcornConfigUseCase configUseCase, @NonNull ISettingsUseCase settingsUseCase) {
        super(vpnStatePresenter, configUseCase, settingsUseCase);
    }
}
