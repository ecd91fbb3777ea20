/*
 * Builds the Facebook analytics use case by calling
 * AnalyticsModule.provideFacebookAnalyticsUseCase on each get(); the module supplies the
 * application name and device id from its own fields.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the Facebook analytics use case from the module's values. Nothing is cached here.
 */
public final class AnalyticsModule_ProvideFacebookAnalyticsUseCaseFactory implements Factory<FacebookAnalyticsUseCase> {
    private final AnalyticsModule module;

    public AnalyticsModule_ProvideFacebookAnalyticsUseCaseFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FacebookAnalyticsUseCase get() {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideFacebookAnalyticsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FacebookAnalyticsUseCase> create(AnalyticsModule module) {
        return new AnalyticsModule_ProvideFacebookAnalyticsUseCaseFactory(module);
    }
}
