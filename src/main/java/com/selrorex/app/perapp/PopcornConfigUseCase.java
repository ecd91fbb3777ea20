/*
 * Keeps the current app configuration and refreshes it from a remote source. The constructor
 * starts from the locally stored config with its gaps filled from the defaults, or from the
 * defaults when nothing is stored. loadConfig fetches from a randomly chosen domain at most once
 * per load interval. Each new config is merged, saved locally and pushed to registered observers
 * in registration order.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selrorex.model.ResponseCallback;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public final class PopcornConfigUseCase implements IPopcornConfigUseCase {

    private final PopcornConfig defaultConfig;
    private IPopcornConfigLocalRepository localRepository;
    private IPopcornConfigRemoteRepository remoteRepository;
    /**
     * Time of the last load attempt, not only of the last success: it is set before the request is
     * sent and reset to 0 on error.
     */
    private long lastLoadTimeMillis;
    private PopcornConfig config;
    /**
     * LinkedHashSet keeps observers in registration order and ignores a second registration of the
     * same observer.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();

    public PopcornConfigUseCase(
            @NonNull PopcornConfig defaultConfig,
            @NonNull IPopcornConfigLocalRepository localRepository,
            @NonNull IPopcornConfigRemoteRepository remoteRepository
    ) {
        this.defaultConfig = defaultConfig;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        // Merging fills only the gaps of the stored config, so values saved from an earlier remote
        // load win over the defaults.
        PopcornConfig localConfig = localRepository.getConfig();
        if (localConfig != null) {
            localConfig = merge(localConfig, defaultConfig);
        }
        this.config = localConfig != null ? localConfig : defaultConfig;
        lastLoadTimeMillis = localRepository.getLastLoadTimeMillis();
    }

    @Override
    public final void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public final void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    @NonNull
    public final PopcornConfig getConfig() {
        return config != null ? config : defaultConfig;
    }

    @Override
    public void setConfig(@NonNull PopcornConfig config) {
        setInternalConfig(config);
    }

    @Override
    public final void loadConfig(boolean force) {
        long timeMillis = System.currentTimeMillis();
        // Example: with a 3,600,000 ms interval and a last load at T, a call at T plus 1,000,000
        // ms is skipped unless force is true. After an error the time is 0, so the elapsed time
        // equals the full epoch time and the next call passes for any realistic interval.
        if (force || timeMillis - lastLoadTimeMillis >= getConfig().getLoadIntervalMillis()) {
            // Set before the request, so repeated calls while a request is pending are throttled
            // too. With no domains the time is still updated, which delays the next attempt by a
            // full interval.
            lastLoadTimeMillis = timeMillis;
            String[] domains = getConfig().getDomains();
            if (domains == null || domains.length == 0) {
                return;
            }
            // Picks one domain uniformly, for example nextInt(3) gives index 0, 1 or 2 for three
            // domains.
            remoteRepository.getConfig(
                    domains[new Random().nextInt(domains.length)],
                    new ResponseCallback<PopcornConfig>() {

                        @Override
                        public void onSuccess(@NonNull PopcornConfig response) {
                            // The time is written to storage only once the request succeeds; later
                            // calls compare against the in-memory value set above.
                            localRepository.setLastLoadTimeMillis(lastLoadTimeMillis);
                            setInternalConfig(merge(response, defaultConfig));
                        }

                        @Override
                        public void onError(@NonNull Throwable error) {
                            lastLoadTimeMillis = 0;
                            localRepository.setLastLoadTimeMillis(lastLoadTimeMillis);

                            error.printStackTrace();
                        }
                    }
            );
        }
    }

    private void setInternalConfig(@NonNull PopcornConfig config) {
        this.config = config;
        localRepository.setConfig(config);
        for (Observer observer : observers) {
            observer.onConfigLoaded(config);
        }
    }

    @NonNull
    private PopcornConfig merge(@NonNull PopcornConfig config, @NonNull PopcornConfig defaultConfig) {
        if (config.getDomains() == null || config.getDomains().length == 0) {
            config.setDomains(defaultConfig.getDomains());
        }
        if (TextUtils.isEmpty(config.getUserServiceDomain())) {
            config.setUserServiceDomain(defaultConfig.getUserServiceDomain());
        }
        if (TextUtils.isEmpty(config.getWhatIsMyIpUrl())) {
            config.setWhatIsMyIpUrl(defaultConfig.getWhatIsMyIpUrl());
        }
        if (config.getAdsConfig() == null) {
            config.setAdsConfig(defaultConfig.getAdsConfig());
        }
        if (config.getTimerConfig() == null) {
            config.setTimerConfig(defaultConfig.getTimerConfig());
        }
        if (config.getPreferencesConfig() == null) {
            config.setPreferencesConfig(defaultConfig.getPreferencesConfig());
        }
        if (config.getWifiAlertConfig() == null) {
            config.setWifiAlertConfig(defaultConfig.getWifiAlertConfig());
        }
        if (config.getPromoItems() == null) {
            config.setPromoItems(defaultConfig.getPromoItems());
        }
        return config;
    }
}
