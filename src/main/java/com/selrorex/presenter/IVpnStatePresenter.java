package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.selrorex.view.IVpnStateView;

/**
 * Shared presenter of the VPN state; several views can be attached at once.
 */
public interface IVpnStatePresenter {

    void attachView(@NonNull IVpnStateView view);

    void detachView(@NonNull IVpnStateView view);
}
