package com.selrorex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrorex.app.perapp.PopcornBaseVpnApplication;

/**
 * Connects the VPN client after the device boots when connect-on-boot is on in the settings.
 */
public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            PopcornBaseVpnApplication<?> application = (PopcornBaseVpnApplication<?>) context.getApplicationContext();
            if (application.getSettingsUseCase().getSettings().isConnectOnBoot()) {
                application.getClientUseCase().connect(true);
            }
        }
    }
}
