/*
 * Keeps one Settings instance, loaded once from the repository, and changes it in place. Each
 * setter updates the field and writes the whole object back through the repository. When asked, it
 * then calls the matching method on each registered observer. getSettings returns that same live
 * instance, so callers see later changes without asking again.
 */
package com.selrorex.model.settings;

import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.selrorex.model.client.VpnClientType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the settings read from the repository at construction and stores every change. Observers
 * are told in registration order.
 */
public final class SettingsUseCase implements ISettingsUseCase {

    private final ISettingsRepository repository;
    private final Settings settings;
    /**
     * A LinkedHashSet gives notification in registration order and one entry per observer, however
     * often it registers.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();

    public SettingsUseCase(@NonNull ISettingsRepository repository) {
        this.repository = repository;
        // Storage is read only here; values written to the repository by other means are not
        // picked up by this instance.
        this.settings = repository.getSettings();
    }

    @NonNull
    @Override
    public ISettings getSettings() {
        return settings;
    }

    @Override
    public void setOneClickConnect(boolean oneClickConnect, boolean notify) {
        settings.setOneClickConnect(oneClickConnect);
        // The whole object is saved for one changed option, so every other option is rewritten
        // with its current in-memory value.
        repository.setSettings(settings);
        // Observers run on the caller's thread after the value is stored; setting the same value
        // again still notifies, as nothing compares old and new.
        if (notify) {
            for (Observer observer : observers) {
                observer.onOneClickConnectChanged(settings, oneClickConnect);
            }
        }
    }

    @Override
    public void setConnectOnBoot(boolean connectOnBoot, boolean notify) {
        settings.setConnectOnBoot(connectOnBoot);
        repository.setSettings(settings);
        if (notify) {
            for (Observer observer : observers) {
                observer.onConnectOnBootChanged(settings, connectOnBoot);
            }
        }
    }

    @Override
    public void setVpnClientType(@NonNull VpnClientType vpnClientType, boolean notify) {
        settings.setVpnClientType(vpnClientType);
        repository.setSettings(settings);
        if (notify) {
            for (Observer observer : observers) {
                observer.onVpnClientTypeChanged(settings, vpnClientType);
            }
        }
    }

    @Override
    public void setProtocol(@NonNull Protocol protocol, boolean notify) {
        settings.setProtocol(protocol);
        repository.setSettings(settings);
        if (notify) {
            for (Observer observer : observers) {
                observer.onProtocolChanged(settings, protocol);
            }
        }
    }

    @Override
    public void setSplitTunneling(boolean splitTunneling, boolean notify) {
        settings.setSplitTunneling(splitTunneling);
        repository.setSettings(settings);
        if (notify) {
            for (Observer observer : observers) {
                observer.onSplitTunnelingChanged(settings, splitTunneling);
            }
        }
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        // Removing an observer that was never registered does nothing.
        observers.remove(observer);
    }
}
