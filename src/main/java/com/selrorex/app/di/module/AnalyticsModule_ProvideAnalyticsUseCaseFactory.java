/*
 * Turns three service providers into the combined analytics use case by calling
 * AnalyticsModule.provideAnalyticsUseCase. The constructor, or create, stores the module and the
 * providers. Each get() pulls one instance from each provider, in the order Firebase, Google,
 * Facebook, and passes them to the module. This class keeps no result, so whether instances are
 * shared depends on the providers given.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the combined analytics use case from the three service providers. Nothing is cached here.
 */
public final class AnalyticsModule_ProvideAnalyticsUseCaseFactory implements Factory<IAnalyticsUseCase> {
    private final AnalyticsModule module;
    private final Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider;
    private final Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider;
    private final Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise a null argument is stored and
     * fails with NullPointerException on the first get().
     */
    public AnalyticsModule_ProvideAnalyticsUseCaseFactory(AnalyticsModule module, Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider, Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider, Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert firebaseAnalyticsUseCaseProvider != null;
        this.firebaseAnalyticsUseCaseProvider = firebaseAnalyticsUseCaseProvider;
        assert googleAnalyticsUseCaseProvider != null;
        this.googleAnalyticsUseCaseProvider = googleAnalyticsUseCaseProvider;
        assert facebookAnalyticsUseCaseProvider != null;
        this.facebookAnalyticsUseCaseProvider = facebookAnalyticsUseCaseProvider;
    }

    @Override
    public IAnalyticsUseCase get() {
        // The three provider calls run left to right before the module method, so a failure in one
        // skips the later ones; a null result from the module throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideAnalyticsUseCase(firebaseAnalyticsUseCaseProvider.get(), googleAnalyticsUseCaseProvider.get(), facebookAnalyticsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same arguments as the constructor and returns the Factory interface, so callers
     * need not name this class.
     */
    public static Factory<IAnalyticsUseCase> create(AnalyticsModule module, Provider<FirebaseAnalyticsUseCase> firebaseAnalyticsUseCaseProvider, Provider<GoogleAnalyticsUseCase> googleAnalyticsUseCaseProvider, Provider<FacebookAnalyticsUseCase> facebookAnalyticsUseCaseProvider) {
        return new AnalyticsModule_ProvideAnalyticsUseCaseFactory(module, firebaseAnalyticsUseCaseProvider, googleAnalyticsUseCaseProvider, facebookAnalyticsUseCaseProvider);
    }
}
