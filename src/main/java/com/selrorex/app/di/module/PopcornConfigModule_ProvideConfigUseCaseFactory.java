/*
 * Dagger factory for the config use case: each get pulls the local and then the remote repository
 * from their providers, hands both to the module, and throws if the module returns null. Whether
 * repeated gets share one repository depends on how those providers are scoped, which this class
 * does not control.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigLocalRepository;
import com.selrorex.app.perapp.IPopcornConfigRemoteRepository;
import com.selrorex.app.perapp.IPopcornConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopcornConfigModule_ProvideConfigUseCaseFactory implements Factory<IPopcornConfigUseCase> {
    private final PopcornConfigModule module;
    private final Provider<IPopcornConfigLocalRepository> localRepositoryProvider;
    private final Provider<IPopcornConfigRemoteRepository> remoteRepositoryProvider;

    public PopcornConfigModule_ProvideConfigUseCaseFactory(PopcornConfigModule module, Provider<IPopcornConfigLocalRepository> localRepositoryProvider, Provider<IPopcornConfigRemoteRepository> remoteRepositoryProvider) {
        // Checked only with assertions enabled; a null provider otherwise surfaces as a
        // NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert remoteRepositoryProvider != null;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
    }

    @Override
    public IPopcornConfigUseCase get() {
        // Java evaluates arguments left to right, so the local repository is obtained before the
        // remote one.
        return Preconditions.checkNotNull(module.provideConfigUseCase(localRepositoryProvider.get(), remoteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPopcornConfigUseCase> create(PopcornConfigModule module, Provider<IPopcornConfigLocalRepository> localRepositoryProvider, Provider<IPopcornConfigRemoteRepository> remoteRepositoryProvider) {
        return new PopcornConfigModule_ProvideConfigUseCaseFactory(module, localRepositoryProvider, remoteRepositoryProvider);
    }
}
