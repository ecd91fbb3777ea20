package com.selrorex.model.settings;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * The user's settings and the app version shown with them.
 */
public interface ISettings {

    boolean isOneClickConnect();

    boolean isConnectOnBoot();

    @NonNull
    VpnClientType getVpnClientType();

    @NonNull
    Protocol getProtocol();

    boolean isSplitTunneling();

    @NonNull
    String getVersion();
}
