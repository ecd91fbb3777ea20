/*
 * Groups the client types to offer with the settings for each type. A new Config lists only
 * OPEN_VPN and gives it UDP and TCP.
 */
package com.selrorex.model.client;

/**
 * The client types offered, in order, with each type's settings.
 */
public final class VpnClientsConfig {
    /**
     * Null until set. The array is stored and returned as given.
     */
    private VpnClientType[] vpnClientTypes;
    private OpenVpnClientConfig openVpnClientConfig;
    /**
     * Config's constructor does not set this, so it stays null unless the config supplies it.
     */
    private IPsecClientConfig ipsecClientConfig;

    public VpnClientType[] getVpnClientTypes() {
        return vpnClientTypes;
    }

    public void setVpnClientTypes(VpnClientType[] vpnClientTypes) {
        this.vpnClientTypes = vpnClientTypes;
    }

    public OpenVpnClientConfig getOpenVpnClientConfig() {
        return openVpnClientConfig;
    }

    public void setOpenVpnClientConfig(OpenVpnClientConfig openVpnClientConfig) {
        this.openVpnClientConfig = openVpnClientConfig;
    }

    public IPsecClientConfig getIPsecClientConfig() {
        return ipsecClientConfig;
    }

    public void setIPsecClientConfig(IPsecClientConfig ipsecClientConfig) {
        this.ipsecClientConfig = ipsecClientConfig;
    }
}
