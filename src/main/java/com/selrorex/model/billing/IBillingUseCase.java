package com.selrorex.model.billing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Store billing: product details, owned purchases and the purchase flows. Observers hear whether
 * billing is ready and the results of checkSubscription/checkPurchase, always after the call that
 * caused them has returned.
 */
public interface IBillingUseCase {

    void register(@NonNull Observer observer);

    /**
     * Reports each id to onPurchase, purchased or not.
     */
    void checkSubscription(@NonNull String[] ids);

    void checkPurchase(@NonNull String[] ids);

    /**
     * Reads the purchase from an activity result; null when the result holds none.
     */
    @Nullable
    Purchase onBillingResult(@Nullable Intent data);

    /**
     * Blocking, so never on the main thread. The products found, in the order of the ids.
     */
    @Nullable
    Product[] getPurchaseDetails(@NonNull String... ids);

    @Nullable
    Product[] getSubscriptionDetails(@NonNull String... ids);

    /**
     * The flows return to the activity's onActivityResult with the request code.
     */
    void subscription(@NonNull Activity activity, @NonNull String productId, int requestCode);

    void purchase(@NonNull Activity activity, @NonNull String productId, int requestCode);

    interface Observer {
        void onBillingPrepared();

        void onBillingNotSupported();

        void onPurchase(@NonNull Purchase[] purchases);
    }
}
