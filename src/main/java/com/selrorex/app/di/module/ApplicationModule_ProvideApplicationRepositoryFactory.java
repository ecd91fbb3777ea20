/*
 * Calls ApplicationModule.provideApplicationRepository on each get(), which builds a repository
 * around the module's stored Context.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.application.IApplicationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the application repository from the module's Context on every get().
 */
public final class ApplicationModule_ProvideApplicationRepositoryFactory implements Factory<IApplicationRepository> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationRepositoryFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IApplicationRepository get() {
        // A null from the module is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideApplicationRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IApplicationRepository> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationRepositoryFactory(module);
    }
}
