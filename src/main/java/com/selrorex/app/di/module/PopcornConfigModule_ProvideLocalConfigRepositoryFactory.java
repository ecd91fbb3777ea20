/*
 * Dagger factory for the local config repository: each get takes an ICrypt and a Context from the
 * two providers, in that order, and passes them to the module, which names the backing preference
 * file after the context's package. A null result throws.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.app.perapp.IPopcornConfigLocalRepository;
import com.selrorex.crypt.ICrypt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopcornConfigModule_ProvideLocalConfigRepositoryFactory implements Factory<IPopcornConfigLocalRepository> {
    private final PopcornConfigModule module;
    private final Provider<ICrypt> cryptProvider;
    private final Provider<Context> contextProvider;

    public PopcornConfigModule_ProvideLocalConfigRepositoryFactory(PopcornConfigModule module, Provider<ICrypt> cryptProvider, Provider<Context> contextProvider) {
        // As in the other factories, these checks run only with assertions enabled.
        assert module != null;
        this.module = module;
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IPopcornConfigLocalRepository get() {
        // provideLocalConfigRepository is not marked @Nullable, so a null return is treated as an
        // error here.
        return Preconditions.checkNotNull(module.provideLocalConfigRepository(cryptProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPopcornConfigLocalRepository> create(PopcornConfigModule module, Provider<ICrypt> cryptProvider, Provider<Context> contextProvider) {
        return new PopcornConfigModule_ProvideLocalConfigRepositoryFactory(module, cryptProvider, contextProvider);
    }
}
