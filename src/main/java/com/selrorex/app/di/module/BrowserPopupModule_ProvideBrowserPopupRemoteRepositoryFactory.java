/*
 * Adapts BrowserPopupModule's remote-repository method to Dagger's Factory interface. The module
 * and an ICrypt provider are fixed at construction, and get() passes the provided ICrypt to the
 * module and checks the repository it returns.
 */
package com.selrorex.app.di.module;

import com.selrorex.crypt.ICrypt;
import com.selrorex.model.browser_popup.IBrowserPopupRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the browser-popup remote repository with a freshly provided ICrypt on every get().
 */
public final class BrowserPopupModule_ProvideBrowserPopupRemoteRepositoryFactory implements Factory<IBrowserPopupRemoteRepository> {
    private final BrowserPopupModule module;
    private final Provider<ICrypt> cryptProvider;

    public BrowserPopupModule_ProvideBrowserPopupRemoteRepositoryFactory(BrowserPopupModule module, Provider<ICrypt> cryptProvider) {
        assert module != null;
        this.module = module;
        assert cryptProvider != null;
        this.cryptProvider = cryptProvider;
    }

    @Override
    public IBrowserPopupRemoteRepository get() {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // carrying the message, so callers never receive null from this factory.
        return Preconditions.checkNotNull(module.provideBrowserPopupRemoteRepository(cryptProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBrowserPopupRemoteRepository> create(BrowserPopupModule module, Provider<ICrypt> cryptProvider) {
        return new BrowserPopupModule_ProvideBrowserPopupRemoteRepositoryFactory(module, cryptProvider);
    }
}
