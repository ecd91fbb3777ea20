/*
 * Wraps a BillingClient behind IBillingUseCase: the constructor starts the connection, onConnected
 * records whether it answered RESPONSE_OK and tells every observer registered so far, and register
 * replays that answer to later observers. checkSubscription and checkPurchase share check, which
 * asks the client about ownership on the caller's thread and delivers the result through the
 * main-looper handler. The two detail methods share getDetails, and subscription and purchase
 * launch the same flow.
 */
package com.selrorex.model.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.billing.BillingClient;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Billing through the store's billing service. The service is connected at construction; its
 * answer reaches observers on the main looper, and an observer registered after the answer gets
 * it on the next turn. The device id goes with each purchase flow as the account id.
 */
public final class BillingUseCase implements IBillingUseCase {

    private final BillingClient billingClient;
    private final String deviceId;
    /**
     * Posts to the main looper, so notices from register and check reach observers after the
     * calling method has returned.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Observer> observers = new LinkedHashSet<>();
    /**
     * Null until the service has answered.
     */
    @Nullable
    private Boolean supported;

    public BillingUseCase(@NonNull Context context, @NonNull String deviceId) {
        this.deviceId = deviceId;
        this.billingClient = new BillingClient(context);
        billingClient.connect(new BillingClient.ConnectionListener() {
            @Override
            public void onConnected(int responseCode) {
                // Any code other than RESPONSE_OK marks billing as not supported.
                supported = BillingClient.RESPONSE_OK == responseCode;
                for (Observer observer : observers) {
                    notifyPrepared(observer);
                }
            }
        });
    }

    @Override
    public void register(@NonNull final Observer observer) {
        // Registering the same observer again adds nothing to the set but, once answered, still
        // posts another notice.
        observers.add(observer);
        // Before the answer nothing is posted; onConnected will notify this observer with the
        // rest.
        if (null != supported) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPrepared(observer);
                }
            });
        }
    }

    @Override
    public void checkSubscription(@NonNull String[] ids) {
        check(ids);
    }

    @Override
    public void checkPurchase(@NonNull String[] ids) {
        check(ids);
    }

    @Nullable
    @Override
    public Purchase onBillingResult(@Nullable Intent data) {
        // No data or no product id extra means the result carries no purchase; a missing purchased
        // extra reads as false.
        if (null == data || !data.hasExtra(BillingClient.EXTRA_PRODUCT_ID)) {
            return null;
        }
        return new Purchase(data.getStringExtra(BillingClient.EXTRA_PRODUCT_ID), data.getBooleanExtra(BillingClient.EXTRA_PURCHASED, false));
    }

    @Nullable
    @Override
    public Product[] getPurchaseDetails(@NonNull String... ids) {
        return getDetails(ids);
    }

    @Nullable
    @Override
    public Product[] getSubscriptionDetails(@NonNull String... ids) {
        return getDetails(ids);
    }

    @Override
    public void subscription(@NonNull Activity activity, @NonNull String productId, int requestCode) {
        billingClient.launchPurchaseFlow(activity, productId, deviceId, requestCode);
    }

    @Override
    public void purchase(@NonNull Activity activity, @NonNull String productId, int requestCode) {
        billingClient.launchPurchaseFlow(activity, productId, deviceId, requestCode);
    }

    private void notifyPrepared(@NonNull Observer observer) {
        // Boolean.TRUE.equals treats a null answer as not supported.
        if (Boolean.TRUE.equals(supported)) {
            observer.onBillingPrepared();
        } else {
            observer.onBillingNotSupported();
        }
    }

    /**
     * One purchase per id, purchased when the store reports it owned; observers get them on the
     * main looper's next turn.
     */
    private void check(@NonNull String[] ids) {
        // isOwned is asked synchronously, once per id, before anything is posted; empty ids still
        // post an empty array.
        final Purchase[] purchases = new Purchase[ids.length];
        for (int i = 0; i < ids.length; i++) {
            purchases[i] = new Purchase(ids[i], billingClient.isOwned(ids[i]));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onPurchase(purchases);
                }
            }
        });
    }

    @NonNull
    private Product[] getDetails(@NonNull String[] ids) {
        final BillingClient.Item[] items = billingClient.queryItems(ids);
        // Sized by the items the client returned, not by the ids; prices stay in micros, so 0.99
        // arrives as 990000.
        final Product[] products = new Product[items.length];
        for (int i = 0; i < items.length; i++) {
            products[i] = new Product(items[i].getId(), items[i].getPriceMicros(), items[i].getCurrencyCode());
        }
        return products;
    }
}
