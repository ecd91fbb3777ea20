/*
 * Presenter shared by the free, trial and premium settings screens, with one setter for each
 * option of ISettings except the version. The view type parameter lets each screen keep its own
 * view interface.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.android.support.mvp.Presenter;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.view.ISettingsTypeView;

/**
 * Settings screen of one user type: one setter per option.
 */
public interface ISettingsTypePresenter<V extends ISettingsTypeView> extends Presenter<V> {

    void setOneClickConnect(boolean oneClickConnect);

    void setConnectOnBoot(boolean connectOnBoot);

    void setVpnClientType(@NonNull VpnClientType vpnClientType);

    void setProtocol(@NonNull Protocol protocol);

    void setSplitTunneling(boolean splitTunneling);
}
