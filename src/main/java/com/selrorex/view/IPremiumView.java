/*
 * Contract for the premium offer screen. ProductsViewState holds a loading flag and the product
 * array, and apply shows exactly one of them.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;
import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.billing.Product;

/**
 * Premium offer with the subscription products.
 */
public interface IPremiumView extends IView {

    void onShowLoading();

    void onShowProducts(@Nullable Product[] products);

    /**
     * Loading until the products arrive; null products mean none could be had.
     */
    final class ProductsViewState extends ViewState<IPremiumView> {

        private boolean loading;

        @Nullable
        private Product[] products;

        public ProductsViewState(@NonNull Presenter<IPremiumView> presenter, boolean loading, @Nullable Product[] products) {
            super(presenter);
            this.loading = loading;
            this.products = products;
        }

        @NonNull
        public ProductsViewState setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        @NonNull
        public ProductsViewState setProducts(@Nullable Product[] products) {
            this.products = products;
            return this;
        }

        @Override
        public void apply(@NonNull IPremiumView view) {
            // Loading takes priority: with loading true, only onShowLoading runs, even if products
            // are already set. The caller must call setLoading(false) when the products arrive.
            // After that, the stored array, which may be null, is passed on as it is.
            if (loading) {
                view.onShowLoading();
            } else {
                view.onShowProducts(products);
            }
        }
    }
}
