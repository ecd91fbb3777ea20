/*
 * Turns analytics calls into Facebook app events: each call starts a Bundle with the application
 * name and device id, adds its category, product or screen fields, and hands it to log(). log()
 * drops the event while there is no logger. setApplicationId initialises the SDK and creates or
 * clears the logger, so nothing is sent before it is called with a non-null id.
 */
package com.selrorex.app.model.analytics;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

/**
 * Facebook app events. Events and screens are logged only while an application id is set; a null
 * id stops logging. Events carry the application name and the device id.
 */
public final class FacebookAnalyticsUseCase implements IAnalyticsUseCase {

    private static final String EVENT_SCREEN_VIEW = "screen_view";
    private static final String PARAM_APPLICATION = "application";
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_SCREEN_NAME = "screen_name";
    private static final String PARAM_PRODUCT_ID = "product_id";
    private static final String PARAM_PRICE_MICROS = "price_micros";
    private static final String PARAM_CURRENCY = "currency";

    private final String applicationName;
    private final String deviceId;

    /**
     * Null until setApplicationId receives an id, and set back to null when it receives null;
     * log() checks it on every call.
     */
    @Nullable
    private AppEventsLogger logger;

    public FacebookAnalyticsUseCase(@NonNull String applicationName, @NonNull String deviceId) {
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    /**
     * A new id re-initialises the SDK and replaces the logger; null leaves the SDK untouched and
     * only drops the logger.
     */
    public void setApplicationId(@NonNull Context context, @Nullable String applicationId) {
        // The SDK must be initialised with the id before a logger is made.
        if (null != applicationId) {
            FacebookSdk.setApplicationId(applicationId);
            FacebookSdk.sdkInitialize(context);
        }
        logger = null != applicationId ? AppEventsLogger.newLogger(context, applicationId) : null;
    }

    @Override
    public void event(@NonNull String action) {
        // Only the application and device id params go with this event, which is named after the
        // action.
        log(action, newParams());
    }

    @Override
    public void event(@NonNull String category, @NonNull String action) {
        final Bundle params = newParams();
        params.putString(PARAM_CATEGORY, category);
        log(action, params);
    }

    @Override
    public void event(@NonNull String category, @NonNull String action, @NonNull Purchase purchase, @NonNull Product product) {
        final Bundle params = newParams();
        params.putString(PARAM_CATEGORY, category);
        params.putString(PARAM_PRODUCT_ID, product.getId());
        // The price stays a long, in micros as the product reports it, beside its currency code.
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
            final Bundle params = newParams();
            params.putString(PARAM_SCREEN_NAME, screenName);
            // A screen is logged as an ordinary event named screen_view.
            log(EVENT_SCREEN_VIEW, params);
        }
    }

    @NonNull
    private Bundle newParams() {
        // A fresh Bundle per call, so fields added for one event never carry into the next.
        final Bundle params = new Bundle();
        params.putString(PARAM_APPLICATION, applicationName);
        params.putString(PARAM_DEVICE_ID, deviceId);
        return params;
    }

    private void log(@NonNull String name, @NonNull Bundle params) {
        if (null != logger) {
            logger.logEvent(name, params);
        }
    }
}
