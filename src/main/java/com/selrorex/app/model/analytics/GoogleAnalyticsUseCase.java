/*
 * Turns analytics calls into string maps (hits) and sends each through send() to up to two Tracker
 * objects. newHit seeds the type, application name and client id; newEvent adds category and
 * action; purchases add product fields and screens add a screen name. The two trackers are set or
 * cleared independently, and with neither set every call builds a hit and sends nothing.
 */
package com.selrorex.app.model.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.Tracker;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * Google analytics. Each hit goes to the tracker of the analytics id and to the tracker of the
 * referrer analytics id, each only while its id is set; a null id removes that tracker. Hits carry
 * the application name and the device id as client id.
 */
public final class GoogleAnalyticsUseCase implements IAnalyticsUseCase {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_APPLICATION = "application";
    private static final String FIELD_CLIENT_ID = "client_id";
    private static final String FIELD_CATEGORY = "category";
    private static final String FIELD_ACTION = "action";
    private static final String FIELD_SCREEN_NAME = "screen_name";
    private static final String FIELD_PRODUCT_ID = "product_id";
    private static final String FIELD_PRICE_MICROS = "price_micros";
    private static final String FIELD_CURRENCY = "currency";
    private static final String TYPE_EVENT = "event";
    private static final String TYPE_SCREEN_VIEW = "screenview";

    private final String applicationName;
    private final String deviceId;

    /**
     * First receiver in send(); null until setAnalyticsId gets an id.
     */
    @Nullable
    private Tracker tracker;
    @Nullable
    private Tracker referrerTracker;

    public GoogleAnalyticsUseCase(@NonNull String applicationName, @NonNull String deviceId) {
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    public void setAnalyticsId(@NonNull Context context, @Nullable String analyticsId) {
        // Each call builds a new Tracker, even for the same id, and drops the previous one.
        tracker = null != analyticsId ? new Tracker(context, analyticsId) : null;
    }

    public void setReferrerAnalyticsId(@NonNull Context context, @Nullable String referrerAnalyticsId) {
        // Independent of the main tracker: either can be set without the other.
        referrerTracker = null != referrerAnalyticsId ? new Tracker(context, referrerAnalyticsId) : null;
    }

    @Override
    public void event(@NonNull String action) {
        // No category: newEvent then leaves the category key out of the hit.
        send(newEvent(null, action));
    }

    @Override
    public void event(@NonNull String category, @NonNull String action) {
        send(newEvent(category, action));
    }

    @Override
    public void event(@NonNull String category, @NonNull String action, @NonNull Purchase purchase, @NonNull Product product) {
        final Map<String, String> hit = newEvent(category, action);
        hit.put(FIELD_PRODUCT_ID, product.getId());
        // Map values are strings, so the price in micros is sent as text; for example, 1990000
        // becomes the string 1990000.
        hit.put(FIELD_PRICE_MICROS, String.valueOf(product.getPriceMicros()));
        hit.put(FIELD_CURRENCY, product.getCurrencyCode());
        send(hit);
    }

    /**
     * A null screen name (no screen shown) sends nothing.
     */
    @Override
    public void screen(@Nullable String screenName) {
        if (null != screenName) {
            // Screen hits carry no category or action keys.
            final Map<String, String> hit = newHit(TYPE_SCREEN_VIEW);
            hit.put(FIELD_SCREEN_NAME, screenName);
            send(hit);
        }
    }

    @NonNull
    private Map<String, String> newEvent(@Nullable String category, @NonNull String action) {
        final Map<String, String> hit = newHit(TYPE_EVENT);
        // Skipping the put keeps the key absent instead of mapping it to null.
        if (null != category) {
            hit.put(FIELD_CATEGORY, category);
        }
        hit.put(FIELD_ACTION, action);
        return hit;
    }

    @NonNull
    private Map<String, String> newHit(@NonNull String type) {
        // A new map per hit, so fields from one call never carry into the next.
        final Map<String, String> hit = new HashMap<>();
        hit.put(FIELD_TYPE, type);
        hit.put(FIELD_APPLICATION, applicationName);
        hit.put(FIELD_CLIENT_ID, deviceId);
        return hit;
    }

    private void send(@NonNull Map<String, String> hit) {
        // Both trackers get the same map object, the main tracker first.
        if (null != tracker) {
            tracker.send(hit);
        }
        if (null != referrerTracker) {
            referrerTracker.send(hit);
        }
    }
}
