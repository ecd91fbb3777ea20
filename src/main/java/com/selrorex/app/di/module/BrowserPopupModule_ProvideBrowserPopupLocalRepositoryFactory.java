/*
 * Adapts BrowserPopupModule's local-repository method to Dagger's Factory interface. Construction,
 * directly or through create(), stores the module and a Context provider. Each get() then pulls a
 * Context, hands it to the module and rejects a null result.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.browser_popup.IBrowserPopupLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the browser-popup local repository, fetching the Context anew on every get().
 */
public final class BrowserPopupModule_ProvideBrowserPopupLocalRepositoryFactory implements Factory<IBrowserPopupLocalRepository> {
    private final BrowserPopupModule module;
    private final Provider<Context> contextProvider;

    public BrowserPopupModule_ProvideBrowserPopupLocalRepositoryFactory(BrowserPopupModule module, Provider<Context> contextProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them, a null
        // argument is stored and throws NullPointerException at the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IBrowserPopupLocalRepository get() {
        return Preconditions.checkNotNull(module.provideBrowserPopupLocalRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBrowserPopupLocalRepository> create(BrowserPopupModule module, Provider<Context> contextProvider) {
        return new BrowserPopupModule_ProvideBrowserPopupLocalRepositoryFactory(module, contextProvider);
    }
}
