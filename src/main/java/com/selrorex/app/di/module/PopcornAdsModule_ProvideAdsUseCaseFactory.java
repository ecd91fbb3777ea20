/*
 * Dagger factory that produces the ads use case by asking the held module for it on each get call
 * and refusing a null result.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopcornAdsModule_ProvideAdsUseCaseFactory implements Factory<IPopcornAdsUseCase> {
    private final PopcornAdsModule module;

    public PopcornAdsModule_ProvideAdsUseCaseFactory(PopcornAdsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IPopcornAdsUseCase get() {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(module.provideAdsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPopcornAdsUseCase> create(PopcornAdsModule module) {
        return new PopcornAdsModule_ProvideAdsUseCaseFactory(module);
    }
}
