/*
 * Persists settings in a private SharedPreferences file. setSettings writes all five options in
 * one edit. getSettings builds a fresh Settings, taking each option from storage or, when its key
 * is absent, from the defaults instance. Booleans are stored as booleans and the two enums as
 * their constant names.
 */
package com.selrorex.model.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

/**
 * Stores the settings in SharedPreferences "<package>_settings"; the enums by name. The version is
 * not stored: it always comes from the defaults.
 */
public final class SettingsRepository implements ISettingsRepository {
    private static final String KEY_ONE_CLICK_CONNECT = "one_click_connect";
    private static final String KEY_CONNECT_ON_BOOT = "connect_on_boot";
    private static final String KEY_VPN_CLIENT_TYPE = "vpn_client_type";
    private static final String KEY_PROTOCOL = "protocol";
    private static final String KEY_SPLIT_TUNNELING = "split_tunneling";

    private final SharedPreferences storage;
    /**
     * Source of the version and of every value missing from storage.
     */
    private final Settings defaults;

    public SettingsRepository(@NonNull Context context, @NonNull Settings defaults) {
        // The file name is the package name plus "_settings", kept apart from the user type file.
        this.storage = context.getSharedPreferences(context.getPackageName() + "_settings", Context.MODE_PRIVATE);
        this.defaults = defaults;
    }

    @NonNull
    @Override
    public Settings getSettings() {
        // A new object on each call, so changes to the returned Settings are stored only when
        // passed to setSettings.
        Settings settings = new Settings(defaults.getVersion());
        settings.setOneClickConnect(storage.getBoolean(KEY_ONE_CLICK_CONNECT, defaults.isOneClickConnect()));
        settings.setConnectOnBoot(storage.getBoolean(KEY_CONNECT_ON_BOOT, defaults.isConnectOnBoot()));
        // valueOf throws IllegalArgumentException when the stored name matches no constant, so
        // renaming an enum constant breaks reading values stored under the old name.
        settings.setVpnClientType(VpnClientType.valueOf(storage.getString(KEY_VPN_CLIENT_TYPE, defaults.getVpnClientType().name())));
        settings.setProtocol(Protocol.valueOf(storage.getString(KEY_PROTOCOL, defaults.getProtocol().name())));
        settings.setSplitTunneling(storage.getBoolean(KEY_SPLIT_TUNNELING, defaults.isSplitTunneling()));
        return settings;
    }

    @Override
    public void setSettings(@NonNull ISettings settings) {
        // apply commits all five keys as one edit and updates the in-memory values at once, so a
        // following getSettings in the same process already reads them; the disk write happens in
        // the background.
        storage.edit()
                .putBoolean(KEY_ONE_CLICK_CONNECT, settings.isOneClickConnect())
                .putBoolean(KEY_CONNECT_ON_BOOT, settings.isConnectOnBoot())
                .putString(KEY_VPN_CLIENT_TYPE, settings.getVpnClientType().name())
                .putString(KEY_PROTOCOL, settings.getProtocol().name())
                .putBoolean(KEY_SPLIT_TUNNELING, settings.isSplitTunneling())
                .apply();
    }
}
