/*
 * Builds the application use case: each get() first pulls a repository from the provider, then
 * passes it to ApplicationModule.provideApplicationUseCase. Nothing is kept here, so whether calls
 * share a repository depends on the provider given.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.application.IApplicationRepository;
import com.selrorex.model.application.IApplicationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the application use case from the repository provider. Nothing is cached here.
 */
public final class ApplicationModule_ProvideApplicationUseCaseFactory implements Factory<IApplicationUseCase> {
    private final ApplicationModule module;
    private final Provider<IApplicationRepository> applicationRepositoryProvider;

    public ApplicationModule_ProvideApplicationUseCaseFactory(ApplicationModule module, Provider<IApplicationRepository> applicationRepositoryProvider) {
        assert module != null;
        this.module = module;
        // Checked only when assertions are enabled; otherwise a null provider fails on the first
        // get().
        assert applicationRepositoryProvider != null;
        this.applicationRepositoryProvider = applicationRepositoryProvider;
    }

    @Override
    public IApplicationUseCase get() {
        // A null result from the module is rejected with NullPointerException rather than passed
        // on to the caller.
        return Preconditions.checkNotNull(module.provideApplicationUseCase(applicationRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApplicationUseCase> create(ApplicationModule module, Provider<IApplicationRepository> applicationRepositoryProvider) {
        return new ApplicationModule_ProvideApplicationUseCaseFactory(module, applicationRepositoryProvider);
    }
}
