package com.selrorex.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;

/**
 * Remove-timer purchase flow for one product.
 */
public interface IRemoveTimerPurchaseView extends IView {

    /**
     * Opens the view with a product id; the receiver reads it back with getProductId.
     */
    final class Router {

        private static final String KEY_PRODUCT_ID = "product_id";

        public static void open(@NonNull IViewRouter router, @Nullable String productId) {
            final Bundle data = new Bundle();
            data.putString(KEY_PRODUCT_ID, productId);
            router.openView(IRemoveTimerPurchaseView.class, data);
        }

        @Nullable
        public static String getProductId(@NonNull Bundle data) {
            return data.getString(KEY_PRODUCT_ID);
        }
    }
}
