/*
 * Maps analytics calls onto Firebase events: each method builds its params, if any, and passes
 * them to log(). log() forwards to the FirebaseAnalytics instance only while the enabled flag is
 * set. Only setEnabled changes that flag, so calls made while it is off are dropped, not queued
 * for later.
 */
package com.selrorex.app.model.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

/**
 * Firebase analytics. Events and screens are logged only while enabled; it starts disabled.
 */
public final class FirebaseAnalyticsUseCase implements IAnalyticsUseCase {

    private static final String EVENT_SCREEN_VIEW = "screen_view";
    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_SCREEN_NAME = "screen_name";
    private static final String PARAM_ITEM_ID = "item_id";
    private static final String PARAM_PRICE_MICROS = "price_micros";
    private static final String PARAM_CURRENCY = "currency";

    private final FirebaseAnalytics firebaseAnalytics;
    private boolean enabled;

    public FirebaseAnalyticsUseCase(@NonNull Context context) {
        // The Firebase instance is obtained at construction, even while logging is off.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void event(@NonNull String action) {
        // No params at all: the action becomes the event name, and a null Bundle goes with it.
        log(action, null);
    }

    @Override
    public void event(@NonNull String category, @NonNull String action) {
        final Bundle params = new Bundle();
        // The category rides as a param while the action names the event.
        params.putString(PARAM_CATEGORY, category);
        log(action, params);
    }

    @Override
    public void event(@NonNull String category, @NonNull String action, @NonNull Purchase purchase, @NonNull Product product) {
        final Bundle params = new Bundle();
        params.putString(PARAM_CATEGORY, category);
        // Unlike the Facebook backend, the product id goes under item_id, and no application name
        // or device id is added.
        params.putString(PARAM_ITEM_ID, product.getId());
        params.putLong(PARAM_PRICE_MICROS, product.getPriceMicros());
        params.putString(PARAM_CURRENCY, product.getCurrencyCode());
        log(action, params);
    }

    /**
     * A null screen name (no screen shown) logs nothing.
     */
    @Override
    public void screen(@Nullable String screenName) {
        if (null != screenName) {
            final Bundle params = new Bundle();
            params.putString(PARAM_SCREEN_NAME, screenName);
            // Screens become an ordinary event named screen_view.
            log(EVENT_SCREEN_VIEW, params);
        }
    }

    private void log(@NonNull String name, @Nullable Bundle params) {
        if (enabled) {
            firebaseAnalytics.logEvent(name, params);
        }
    }
}
