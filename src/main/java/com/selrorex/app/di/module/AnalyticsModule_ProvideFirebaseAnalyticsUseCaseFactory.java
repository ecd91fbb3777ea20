/*
 * Builds the Firebase analytics use case: each get() asks the Context provider for a Context and
 * hands it to AnalyticsModule.provideFirebaseAnalyticsUseCase. The only state is the module and
 * the provider fixed at construction.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Firebase analytics use case, fetching the Context anew on every get().
 */
public final class AnalyticsModule_ProvideFirebaseAnalyticsUseCaseFactory implements Factory<FirebaseAnalyticsUseCase> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;

    public AnalyticsModule_ProvideFirebaseAnalyticsUseCaseFactory(AnalyticsModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseAnalyticsUseCase get() {
        // contextProvider.get() runs first, so a failing Context provider means the module method
        // is never reached; a null result from the module is rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideFirebaseAnalyticsUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseAnalyticsUseCase> create(AnalyticsModule module, Provider<Context> contextProvider) {
        return new AnalyticsModule_ProvideFirebaseAnalyticsUseCaseFactory(module, contextProvider);
    }
}
