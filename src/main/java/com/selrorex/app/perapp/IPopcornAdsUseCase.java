/*
 * Contract for managing ad views: callers set banner and interstitial ad configs, read the
 * resulting banner views (any of which may be null), ask for an interstitial through an
 * asynchronous callback, and register observers for ad open, click and close events.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.IAdInfo;
import com.selrorex.model.ads.IAdView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;
import com.selrorex.model.ads.InterstitialAd;

public interface IPopcornAdsUseCase {

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    void setBannerAd(@Nullable BannerAd bannerAd);

    void setInterstitialAd(@Nullable InterstitialAd interstitialAd);

    @Nullable
    IBannerAdView getBannerAdView();

    @Nullable
    IBannerAdView getDisconnectBannerAdView();

    @Nullable
    IBannerAdView getOnModeBannerAdView();

    /**
     * The chosen view comes back only through the callback, never as a return value.
     */
    void showInterstitialAdView(boolean showForce, boolean showOnlyLoaded, @Nullable AdProvider[] adProviders, @NonNull Callback<IInterstitialAdView> callback);

    interface Observer {
        void onAdOpened(@NonNull IAdInfo adInfo);

        void onAdClicked(@NonNull IAdInfo adInfo);

        void onAdClosed(@NonNull IAdInfo adInfo);
    }

    /**
     * Receives the ad view once it is ready to show.
     */
    interface Callback<T extends IAdView> {
        void onAdReady(@NonNull T adView);
    }
}
