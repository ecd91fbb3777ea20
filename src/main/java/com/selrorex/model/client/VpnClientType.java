package com.selrorex.model.client;

import android.support.annotation.NonNull;

/**
 * VPN client kinds the app can run. The name is the stored value; getLabel is what users see.
 */
public enum VpnClientType {
    OPEN_VPN,
    IPSEC;

    @NonNull
    public static String getLabel(@NonNull VpnClientType type) {
        return OPEN_VPN == type ? "OpenVPN" : "IPsec";
    }
}
