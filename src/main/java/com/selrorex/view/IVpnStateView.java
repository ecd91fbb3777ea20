package com.selrorex.view;

import android.support.annotation.NonNull;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IView;

/**
 * A view that follows the VPN state; exactly one callback is made per state.
 */
public interface IVpnStateView extends IView {

    void onVpnConnected(@NonNull VpnState.Connected state);

    void onVpnDisconnected(@NonNull VpnState.Disconnected state);

    void onVpnConnecting(@NonNull VpnState.Connecting state);

    void onVpnError(@NonNull VpnState.Error state);
}
