/*
 * Contract of the settings use case. getSettings exposes the current values, the five setters
 * change one option each, and register and unregister manage who hears of changes. Observers
 * receive the whole settings object along with the new value, so a listener can read the other
 * options without asking again.
 */
package com.selrorex.model.settings;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * Reads and changes the settings. Each setter stores the value and, when notify is true, tells the
 * observers through the matching on...Changed.
 */
public interface ISettingsUseCase {

    @NonNull
    ISettings getSettings();

    /**
     * With notify false the value is still stored and only the observer calls are skipped;
     * SettingsUseCase keeps this rule for all five setters.
     */
    void setOneClickConnect(boolean oneClickConnect, boolean notify);

    void setConnectOnBoot(boolean connectOnBoot, boolean notify);

    void setVpnClientType(@NonNull VpnClientType vpnClientType, boolean notify);

    void setProtocol(@NonNull Protocol protocol, boolean notify);

    void setSplitTunneling(boolean splitTunneling, boolean notify);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {

        void onOneClickConnectChanged(@NonNull ISettings settings, boolean oneClickConnect);

        void onConnectOnBootChanged(@NonNull ISettings settings, boolean connectOnBoot);

        void onVpnClientTypeChanged(@NonNull ISettings settings, @NonNull VpnClientType vpnClientType);

        void onProtocolChanged(@NonNull ISettings settings, @NonNull Protocol protocol);

        void onSplitTunnelingChanged(@NonNull ISettings settings, boolean splitTunneling);
    }
}
