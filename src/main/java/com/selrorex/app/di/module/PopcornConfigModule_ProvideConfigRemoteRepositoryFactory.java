/*
 * Dagger factory that builds the config remote repository by pulling an ICrypt from its provider
 * and passing it to the module's provider method on each get, rejecting a null result.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigRemoteRepository;
import com.selrorex.crypt.ICrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopcornConfigModule_ProvideConfigRemoteRepositoryFactory implements Factory<IPopcornConfigRemoteRepository> {
    private final PopcornConfigModule module;
    private final Provider<ICrypt> cryptProvider;

    public PopcornConfigModule_ProvideConfigRemoteRepositoryFactory(PopcornConfigModule module, Provider<ICrypt> cryptProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored and fails later inside get.
        assert module != null;
        this.module = module;
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
    }

    @Override
    public IPopcornConfigRemoteRepository get() {
        return Preconditions.checkNotNull(module.provideConfigRemoteRepository(cryptProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPopcornConfigRemoteRepository> create(PopcornConfigModule module, Provider<ICrypt> cryptProvider) {
        return new PopcornConfigModule_ProvideConfigRemoteRepositoryFactory(module, cryptProvider);
    }
}
