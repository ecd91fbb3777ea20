/*
 * Lists the purchasable premium subscriptions and routes the chosen one to the subscription
 * screen. create starts a background query for the monthly and yearly product ids taken from the
 * billing config, while the view state shows loading. When the query completes, the state stops
 * loading, carries the products and is replayed to each attached view. destroy cancels the query.
 */
package com.selrorex.app.perapp;

import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.presenter.IPremiumPresenter;
import com.selrorex.view.IPremiumView;
import com.selrorex.view.ISubscriptionView;

public final class PopcornPremiumPresenter extends SinglePresenter<IPremiumView> implements IPremiumPresenter {

    private final IViewRouter viewRouter;
    private final IBillingUseCase billingUseCase;
    private final IPopcornConfigUseCase configUseCase;

    /**
     * Loading flag plus product list; it starts as loading with no products.
     */
    private IPremiumView.ProductsViewState productsViewState;
    private AsyncTask task;

    public PopcornPremiumPresenter(@NonNull IViewRouter viewRouter,
                                   @NonNull IBillingUseCase billingUseCase,
                                   @NonNull IPopcornConfigUseCase configUseCase) {
        this.viewRouter = viewRouter;
        this.billingUseCase = billingUseCase;
        this.configUseCase = configUseCase;
    }

    @Override
    public void create() {
        super.create();
        productsViewState = new IPremiumView.ProductsViewState(this, true, null);
        // The billing query runs off the main thread, and onPostExecute returns to the main thread
        // to update the view state.
        task = new AsyncTask<String, Void, Product[]>() {
            @Override
            protected Product[] doInBackground(String... params) {
                // The two ids given to execute arrive here as params, monthly first and then
                // yearly.
                return billingUseCase.getSubscriptionDetails(params);
            }

            @Override
            protected void onPostExecute(Product[] products) {
                super.onPostExecute(products);
                // Products are passed through unchanged, a null result included.
                productsViewState.setLoading(false).setProducts(products).apply();
            }
        }.execute(configUseCase.getConfig().getBillingConfig().getActivePremiumMonthlyId(), configUseCase.getConfig().getBillingConfig().getActivePremiumYearlyId());
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cancelled AsyncTask skips onPostExecute, so a late result cannot reach the
        // productsViewState cleared on the next line.
        task.cancel(true);
        productsViewState = null;
    }

    @Override
    protected void onViewAttached(@NonNull IPremiumView view) {
        super.onViewAttached(view);
        productsViewState.apply(view);
    }

    @Override
    public void subscription(@NonNull Product product) {
        // Only the product id is passed on to the subscription screen.
        ISubscriptionView.Router.open(viewRouter, product.getId());
    }
}
