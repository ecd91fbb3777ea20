package com.selrorex.app.di.module;

import com.selrorex.model.client.IVpnClientUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the VPN client use case. It caches nothing, so each get() asks the module again.
 */
public final class ClientModule_ProvideVpnClientUseCaseFactory implements Factory<IVpnClientUseCase> {
    private final ClientModule module;

    public ClientModule_ProvideVpnClientUseCaseFactory(ClientModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IVpnClientUseCase get() {
        return Preconditions.checkNotNull(module.provideVpnClientUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IVpnClientUseCase> create(ClientModule module) {
        return new ClientModule_ProvideVpnClientUseCaseFactory(module);
    }
}
