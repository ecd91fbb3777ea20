/*
 * Supplies the app-scoped settings bindings: the repository is built from the injected Context
 * together with the defaults passed to the constructor, and the use case is built on whatever
 * repository the graph hands in. The module instance must therefore exist, holding its defaults,
 * before the graph is built.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.settings.ISettingsRepository;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.settings.Settings;
import com.selrorex.model.settings.SettingsRepository;
import com.selrorex.model.settings.SettingsUseCase;

import dagger.Provides;

/**
 * Per-app settings bindings. The given settings are the defaults the repository starts from.
 */
@dagger.Module
public final class SettingsModule {

    private final Settings defaults;

    public SettingsModule(@NonNull Settings defaults) {
        this.defaults = defaults;
    }

    @Provides
    @PerApp
    ISettingsRepository provideSettingsRepository(Context context) {
        return new SettingsRepository(context, defaults);
    }

    @Provides
    @PerApp
    ISettingsUseCase provideSettingsUseCase(ISettingsRepository settingsRepository) {
        return new SettingsUseCase(settingsRepository);
    }

}
