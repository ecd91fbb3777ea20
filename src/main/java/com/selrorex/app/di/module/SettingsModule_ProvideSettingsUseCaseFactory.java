/*
 * Turns SettingsModule's use case method into a Factory: get() takes a repository from
 * settingsRepositoryProvider, lets the module wrap it in a new use case, and throws
 * NullPointerException with the given message if the module returns null. Whether two get() calls
 * share one repository is decided by the provider passed in, not here.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.settings.ISettingsRepository;
import com.selrorex.model.settings.ISettingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the settings use case from the repository provider. Nothing is cached here.
 */
public final class SettingsModule_ProvideSettingsUseCaseFactory implements Factory<ISettingsUseCase> {
    private final SettingsModule module;
    private final Provider<ISettingsRepository> settingsRepositoryProvider;

    public SettingsModule_ProvideSettingsUseCaseFactory(SettingsModule module, Provider<ISettingsRepository> settingsRepositoryProvider) {
        // These asserts run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public ISettingsUseCase get() {
        return Preconditions.checkNotNull(module.provideSettingsUseCase(settingsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISettingsUseCase> create(SettingsModule module, Provider<ISettingsRepository> settingsRepositoryProvider) {
        return new SettingsModule_ProvideSettingsUseCaseFactory(module, settingsRepositoryProvider);
    }
}
