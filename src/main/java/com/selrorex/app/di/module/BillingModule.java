/*
 * Builds one billing use case per application component from a Context taken from the graph and
 * the device id given to the constructor.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.IBillingUseCase;

import dagger.Provides;

/**
 * Per-app billing binding. The device id is kept for the module's lifetime.
 */
@dagger.Module
public final class BillingModule {

    private final String deviceId;

    public BillingModule(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @Provides
    @PerApp
    IBillingUseCase provideBillingUseCase(Context context) {
        return new BillingUseCase(context, deviceId);
    }

}
