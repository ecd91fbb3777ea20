/*
 * Builds the billing use case: each get() asks the Context provider for a Context, then passes it
 * to BillingModule.provideBillingUseCase, which adds the module's device id.
 */
package com.selrorex.app.di.module;

import android.content.Context;

import com.selrorex.model.billing.IBillingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the billing use case, fetching the Context anew on every get().
 */
public final class BillingModule_ProvideBillingUseCaseFactory implements Factory<IBillingUseCase> {
    private final BillingModule module;
    private final Provider<Context> contextProvider;

    public BillingModule_ProvideBillingUseCaseFactory(BillingModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IBillingUseCase get() {
        // The Context provider is called before the module method, so a failure there means the
        // module is never reached; a null result from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideBillingUseCase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBillingUseCase> create(BillingModule module, Provider<Context> contextProvider) {
        return new BillingModule_ProvideBillingUseCaseFactory(module, contextProvider);
    }
}
