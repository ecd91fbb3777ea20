/*
 * Main-screen view contract that can also add promo items, which may be null.
 */
package com.selrorex.app.perapp;

import android.support.annotation.Nullable;

import com.selrorex.view.IMainTypeView;

public interface IPopcornMainTypeView extends IMainTypeView {
    void addPromo(@Nullable IPromoItem[] promoItems);
}
