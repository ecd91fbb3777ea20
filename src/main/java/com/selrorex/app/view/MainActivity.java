/*
 * Adds the purchase flows to the main screen. openView starts a subscription or a one-time
 * purchase through the billing use case for a product id carried in the router bundle, and
 * onActivityResult turns the billing result into analytics events. Each flow has its own request
 * code, which ties the result back to the right event category and name. A successful purchase
 * triggers a background lookup of the product details before the purchased event is logged; any
 * other outcome logs a canceled event at once. Views it does not handle go to BaseMainActivity.
 */
package com.selrorex.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.support.mvp.IView;
import com.selrorex.model.analytics.Event;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.view.IPremiumView;
import com.selrorex.view.IRemoveTimerPremiumView;
import com.selrorex.view.IRemoveTimerPurchaseView;
import com.selrorex.view.ISubscriptionView;

public final class MainActivity extends BaseMainActivity {

    private static final String TAG_DIALOG_PREMIUM           = "dialog_premium";
    /**
     * Request codes 101, 1001 and 1002 keep the three billing flows apart in onActivityResult; any
     * other code logs no event.
     */
    private static final int    REQUEST_CODE_PREMIUM         = 101;
    private static final int    REQUEST_CODE_REMOVE_TIMER_PURCHASE = 1001;
    private static final int    REQUEST_CODE_REMOVE_TIMER_PREMIUM  = 1002;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerUtils.debug("MainActivity<onActivityResult>: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // The result is parsed before resultCode is checked, so this runs for every returning
        // activity, including those with unrelated request codes.
        final Purchase purchase = getApplicationComponent().getBillingUseCase().onBillingResult(data);
        // A purchased event needs all three conditions: RESULT_OK, a parsed purchase, and
        // isPurchased() returning true. A failure in any of them takes the canceled branch.
        if (Activity.RESULT_OK == resultCode && purchase != null && purchase.isPurchased()) {
            new AsyncTask<Void, Void, Product>() {
                @Override
                protected Product doInBackground(Void... params) {
                    // getPurchaseDetails runs off the main thread. Only a result of exactly one
                    // product is used; null, empty or longer arrays give null, and no event is
                    // logged.
                    final Product[] products = getApplicationComponent().getBillingUseCase().getPurchaseDetails(purchase.getId());
                    return products != null && products.length == 1 ? products[0] : null;
                }

                @Override
                protected void onPostExecute(Product product) {
                    super.onPostExecute(product);
                    if (product != null) {
                        switch (requestCode) {
                            case REQUEST_CODE_PREMIUM : {
                                getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_PREMIUM, Event.format("premium%s_purchased", purchase.getId()), purchase, product);
                                break;
                            }
                            case REQUEST_CODE_REMOVE_TIMER_PURCHASE: {
                                getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_purchase%s_purchased", purchase.getId()), purchase, product);
                                break;
                            }
                            case REQUEST_CODE_REMOVE_TIMER_PREMIUM: {
                                getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_premium%s_purchased", purchase.getId()), purchase, product);
                                break;
                            }
                        }
                    }
                }
            }.execute();
        } else {
            switch (requestCode) {
                case REQUEST_CODE_PREMIUM : {
                    // The event name is still formatted when no purchase was parsed, with null
                    // passed in place of the id.
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_PREMIUM, Event.format("premium%s_canceled", purchase != null ? purchase.getId() : null));
                    break;
                }
                case REQUEST_CODE_REMOVE_TIMER_PURCHASE: {
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_purchase%s_canceled", purchase != null ? purchase.getId() : null));
                    break;
                }
                case REQUEST_CODE_REMOVE_TIMER_PREMIUM: {
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_premium%s_canceled", purchase != null ? purchase.getId() : null));
                    break;
                }
            }
        }
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        if (IPremiumView.class == view) {
            BaseDialog.show(getSupportFragmentManager(), TAG_DIALOG_PREMIUM, PremiumDialog.class);
        } else if (ISubscriptionView.class == view) {
            // Billing starts only when the bundle holds a non-empty product id; otherwise the
            // request is ignored and no event is logged.
            if (data != null) {
                final String productId = ISubscriptionView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    // Premium and the remove-timer premium flow start subscriptions, while the
                    // remove-timer purchase flow starts a one-time purchase.
                    getApplicationComponent().getBillingUseCase().subscription(this, productId, REQUEST_CODE_PREMIUM);
                    // The show event is logged right after the billing flow starts, with the
                    // product id in its name.
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_PREMIUM, Event.format("premium%s_show", productId));
                }
            }
        } else if (IRemoveTimerPurchaseView.class == view) {
            if (data != null) {
                final String productId = IRemoveTimerPurchaseView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    getApplicationComponent().getBillingUseCase().purchase(this, productId, REQUEST_CODE_REMOVE_TIMER_PURCHASE);
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_purchase%s_show", productId));
                }
            }
        } else if (IRemoveTimerPremiumView.class == view) {
            if (data != null) {
                final String productId = IRemoveTimerPremiumView.Router.getProductId(data);
                if (!TextUtils.isEmpty(productId)) {
                    getApplicationComponent().getBillingUseCase().subscription(this, productId, REQUEST_CODE_REMOVE_TIMER_PREMIUM);
                    getApplicationComponent().getAnalyticsUseCase().event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer_premium%s_show", productId));
                }
            }
        } else {
            // Unmatched views fall through to BaseMainActivity.openView, which handles the rate,
            // location and disconnect dialogs and the settings screen.
            super.openView(view, data);
        }
    }
}
