/*
 * Turns ViewModule's VPN state presenter method into a Factory: get() hands the client use case
 * from clientUseCaseProvider to the module and returns the presenter. If the module returns null,
 * it throws NullPointerException with the given message.
 */
package com.selrorex.app.di.module;

import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the VPN state presenter from the client use case provider. Nothing is cached here.
 */
public final class ViewModule_ProvideVpnStatePresenterFactory implements Factory<IVpnStatePresenter> {
    private final ViewModule module;
    private final Provider<IVpnClientUseCase> clientUseCaseProvider;

    public ViewModule_ProvideVpnStatePresenterFactory(ViewModule module, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        // Checked only with assertions enabled; otherwise a null argument surfaces on the first
        // get().
        assert module != null;
        this.module = module;
        assert clientUseCaseProvider != null;
        this.clientUseCaseProvider = clientUseCaseProvider;
    }

    @Override
    public IVpnStatePresenter get() {
        return Preconditions.checkNotNull(module.provideVpnStatePresenter(clientUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same factory as the constructor, without resolving anything yet.
     */
    public static Factory<IVpnStatePresenter> create(ViewModule module, Provider<IVpnClientUseCase> clientUseCaseProvider) {
        return new ViewModule_ProvideVpnStatePresenterFactory(module, clientUseCaseProvider);
    }
}
