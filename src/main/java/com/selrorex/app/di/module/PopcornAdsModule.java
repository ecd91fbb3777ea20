package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.PopcornAdsFactory;
import com.selrorex.app.perapp.PopcornAdsUseCase;

import dagger.Provides;

/**
 * Per-app ads binding. The ads use case builds its ad views through the given factory.
 */
@dagger.Module
public final class PopcornAdsModule {

    private final PopcornAdsFactory factory;

    public PopcornAdsModule(@NonNull PopcornAdsFactory factory) {
        this.factory = factory;
    }

    @Provides
    @PerApp
    IPopcornAdsUseCase provideAdsUseCase() {
        return new PopcornAdsUseCase(factory);
    }

}
