/*
 * Extends the ads factory with an on-mode banner builder; when it returns null, the use case has
 * no on-mode banner.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.AdsFactory;
import com.selrorex.model.ads.IBannerAdView;

public interface PopcornAdsFactory extends AdsFactory {

    @Nullable
    IBannerAdView createOnModeBanner(@NonNull AdProvider provider);

}
