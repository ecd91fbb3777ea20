/*
 * Ties the settings view to the two shared presenters. Attaching it to this single-view presenter
 * also attaches it to the VPN state and user type presenters, and detaching removes it from both.
 * The view must therefore be both an IVpnStateView and an IUserTypeView.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.SinglePresenter;
import com.selrorex.view.ISettingsView;

/**
 * Settings screen host. The attached view follows the shared VPN state and user type presenters.
 */
public final class SettingsPresenter extends SinglePresenter<ISettingsView> implements ISettingsPresenter {

    @NonNull
    private final IVpnStatePresenter vpnStatePresenter;

    @NonNull
    private final IUserTypePresenter userTypePresenter;

    public SettingsPresenter(@NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IUserTypePresenter userTypePresenter) {
        this.vpnStatePresenter = vpnStatePresenter;
        this.userTypePresenter = userTypePresenter;
    }

    @Override
    protected void onViewAttached(@NonNull ISettingsView view) {
        super.onViewAttached(view);
        vpnStatePresenter.attachView(view);
        // The user type presenter sends the current type at once on attach, so the screen can pick
        // its free, trial or premium form right away.
        userTypePresenter.attachView(view);
    }

    @Override
    protected void onViewDetached(@NonNull ISettingsView view) {
        super.onViewDetached(view);
        // Without these calls the shared presenters would keep holding and calling the detached
        // view.
        vpnStatePresenter.detachView(view);
        userTypePresenter.detachView(view);
    }
}
