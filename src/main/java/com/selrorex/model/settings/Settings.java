/*
 * Mutable holder of the values that ISettings reads, with a setter for each option except the
 * version, which is fixed at construction. SettingsRepository builds one from stored values and
 * defaults. SettingsUseCase keeps one instance and changes it in place, so every holder of that
 * reference sees each change.
 */
package com.selrorex.model.settings;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * Settings values. A new instance holds the defaults: OpenVPN over UDP, every switch off.
 */
public final class Settings implements ISettings {
    /**
     * Set only by the constructor and never stored, so a reloaded Settings takes it from the
     * instance that supplies the version.
     */
    private final String version;
    private boolean oneClickConnect;
    private boolean connectOnBoot;
    /**
     * These initial values are what a fresh instance reports, and so what SettingsRepository falls
     * back to when a default instance is passed and nothing is stored.
     */
    private VpnClientType vpnClientType = VpnClientType.OPEN_VPN;
    private Protocol protocol = Protocol.UDP;
    private boolean splitTunneling;

    public Settings(@NonNull String version) {
        this.version = version;
    }

    @Override
    public boolean isOneClickConnect() {
        return oneClickConnect;
    }

    public void setOneClickConnect(boolean oneClickConnect) {
        this.oneClickConnect = oneClickConnect;
    }

    @Override
    public boolean isConnectOnBoot() {
        return connectOnBoot;
    }

    public void setConnectOnBoot(boolean connectOnBoot) {
        this.connectOnBoot = connectOnBoot;
    }

    @NonNull
    @Override
    public VpnClientType getVpnClientType() {
        return vpnClientType;
    }

    public void setVpnClientType(@NonNull VpnClientType vpnClientType) {
        this.vpnClientType = vpnClientType;
    }

    @NonNull
    @Override
    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(@NonNull Protocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public boolean isSplitTunneling() {
        return splitTunneling;
    }

    public void setSplitTunneling(boolean splitTunneling) {
        this.splitTunneling = splitTunneling;
    }

    @NonNull
    @Override
    public String getVersion() {
        return version;
    }
}
