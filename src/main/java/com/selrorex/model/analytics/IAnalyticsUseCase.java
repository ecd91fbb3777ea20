package com.selrorex.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

/**
 * Sends events and screen names to analytics. A null screen name means no screen is shown.
 */
public interface IAnalyticsUseCase {

    void event(@NonNull String action);

    void event(@NonNull String category, @NonNull String action);

    void event(@NonNull String category, @NonNull String action, @NonNull Purchase purchase, @NonNull Product product);

    void screen(@Nullable String screenName);
}
