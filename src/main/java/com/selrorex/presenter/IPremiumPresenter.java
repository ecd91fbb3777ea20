/*
 * Presenter of the premium view; subscription receives the product the user chose to subscribe to.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.Presenter;
import com.selrorex.model.billing.Product;
import com.selrorex.view.IPremiumView;

/**
 * Premium offer.
 */
public interface IPremiumPresenter extends Presenter<IPremiumView> {

    void subscription(@NonNull Product product);
}
