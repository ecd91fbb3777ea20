/*
 * Builds the Google analytics use case by calling AnalyticsModule.provideGoogleAnalyticsUseCase on
 * each get(); the module supplies the application name and device id from its own fields.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the Google analytics use case from the module's values. Nothing is cached here.
 */
public final class AnalyticsModule_ProvideGoogleAnalyticsUseCaseFactory implements Factory<GoogleAnalyticsUseCase> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideGoogleAnalyticsUseCaseFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GoogleAnalyticsUseCase get() {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideGoogleAnalyticsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleAnalyticsUseCase> create(AnalyticsModule module) {
        return new AnalyticsModule_ProvideGoogleAnalyticsUseCaseFactory(module);
    }
}
