/*
 * Turns UserModule's local repository method into a Factory: get() passes the Context it obtains
 * to the module and returns the repository only when it is non-null. A null result becomes a
 * NullPointerException with the given message.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.user.IUserLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the user local repository, fetching the Context anew on every get().
 */
public final class UserModule_ProvideUserLocalRepositoryFactory implements Factory<IUserLocalRepository> {
    private final UserModule module;
    private final Provider<Context> contextProvider;

    public UserModule_ProvideUserLocalRepositoryFactory(UserModule module, Provider<Context> contextProvider) {
        // Assertions are off unless enabled, so a null argument may only show up at the first
        // get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IUserLocalRepository get() {
        return Preconditions.checkNotNull(module.provideUserLocalRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IUserLocalRepository> create(UserModule module, Provider<Context> contextProvider) {
        return new UserModule_ProvideUserLocalRepositoryFactory(module, contextProvider);
    }
}
