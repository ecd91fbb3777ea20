/*
 * Holds the transport protocols offered for OpenVPN. A new Config fills it with UDP, then TCP.
 */
package com.selrorex.model.client;

import com.android.lib_vpn.Protocol;

/**
 * OpenVPN settings: the transport protocols offered.
 */
public final class OpenVpnClientConfig {
    private Protocol[] protocols;

    public Protocol[] getProtocols() {
        return protocols;
    }

    public void setProtocols(Protocol[] protocols) {
        this.protocols = protocols;
    }
}
