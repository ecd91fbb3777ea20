/*
 * Adapts BrowserPopupModule's use-case method to Dagger's Factory interface, joining a Context
 * with the local and remote repositories. The constructor or create() stores the module and three
 * providers. get() resolves the three in parameter order, passes them to
 * provideBrowserPopupUseCase and rejects a null result. Because the factory holds repository
 * providers rather than repositories, those providers decide whether the use case shares
 * repository instances with other consumers.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.browser_popup.IBrowserPopupLocalRepository;
import com.selrorex.model.browser_popup.IBrowserPopupRemoteRepository;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the browser-popup use case from the Context and both repository providers. Nothing is
 * cached here.
 */
public final class BrowserPopupModule_ProvideBrowserPopupUseCaseFactory implements Factory<IBrowserPopupUseCase> {
    private final BrowserPopupModule module;
    private final Provider<Context> contextProvider;
    private final Provider<IBrowserPopupLocalRepository> localRepositoryProvider;
    private final Provider<IBrowserPopupRemoteRepository> remoteRepositoryProvider;

    public BrowserPopupModule_ProvideBrowserPopupUseCaseFactory(BrowserPopupModule module, Provider<Context> contextProvider, Provider<IBrowserPopupLocalRepository> localRepositoryProvider, Provider<IBrowserPopupRemoteRepository> remoteRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert localRepositoryProvider != null;
        this.localRepositoryProvider = localRepositoryProvider;
        assert remoteRepositoryProvider != null;
        this.remoteRepositoryProvider = remoteRepositoryProvider;
    }

    @Override
    public IBrowserPopupUseCase get() {
        // Java evaluates arguments left to right, so the Context is fetched first, then the local
        // repository, then the remote one. A provider that throws stops the build before the later
        // providers or the module method run.
        return Preconditions.checkNotNull(module.provideBrowserPopupUseCase(contextProvider.get(), localRepositoryProvider.get(), remoteRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBrowserPopupUseCase> create(BrowserPopupModule module, Provider<Context> contextProvider, Provider<IBrowserPopupLocalRepository> localRepositoryProvider, Provider<IBrowserPopupRemoteRepository> remoteRepositoryProvider) {
        return new BrowserPopupModule_ProvideBrowserPopupUseCaseFactory(module, contextProvider, localRepositoryProvider, remoteRepositoryProvider);
    }
}
