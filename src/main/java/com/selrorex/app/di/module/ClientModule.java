package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.VpnClientUseCase;

import dagger.Provides;

/**
 * Per-app binding of the VPN client use case; the application sets it up after injection.
 */
@dagger.Module
public final class ClientModule {

    @Provides
    @PerApp
    IVpnClientUseCase provideVpnClientUseCase() {
        return new VpnClientUseCase();
    }

}
