/*
 * Keeps one current view for each of three banner kinds and one current interstitial, and rebuilds
 * them through the factory only when the first provider of a newly set ad changes. Listeners on
 * the created views pass open, click and close events to registered observers. Interstitial
 * listeners also hold a pending show callback and record each open time, which, together with the
 * ad's minimum interval, gates showInterstitialAdView.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrorex.model.ads.Ad;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.BannerAd;
import com.selrorex.model.ads.IAdView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;
import com.selrorex.model.ads.InterstitialAd;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PopcornAdsUseCase implements IPopcornAdsUseCase {

    private final PopcornAdsFactory factory;
    /**
     * Events go out in registration order; registering the same observer twice has no effect.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private BannerAd bannerAd;
    @Nullable
    private IBannerAdView bannerAdView;
    @Nullable
    private IBannerAdView onModeBannerAdView;
    @Nullable
    private IBannerAdView disconnectBannerAdView;
    @Nullable
    private InterstitialAd interstitialAd;
    @Nullable
    private IInterstitialAdView interstitialAdView;
    /**
     * Epoch millis of the latest interstitial open. It is zero until the first open, so the first
     * gated show passes for any interval up to the current time.
     */
    private long interstitialLastShowMillis;

    public PopcornAdsUseCase(@NonNull PopcornAdsFactory factory) {
        this.factory = factory;
    }

    @Override
    public void register(@NonNull Observer observer) {
        this.observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        this.observers.remove(observer);
    }

    @Override
    public void setBannerAd(@Nullable BannerAd bannerAd) {
        AdProvider adProviderOld = chooseAdProvider(this.bannerAd);
        AdProvider adProviderNew = chooseAdProvider(bannerAd);
        this.bannerAd = bannerAd;
        // Rebuilds when there was no old provider or the first provider changed. Example: old [A,
        // B] and new [A, C] both yield A, so the views stay; new [C] or a null ad replaces all
        // three, and each factory result may be null.
        if (null == adProviderOld || !adProviderOld.equals(adProviderNew)) {
            this.bannerAdView = updateBannerAdView(this.bannerAdView, adProviderNew != null ? this.factory.createBanner(adProviderNew) : null);
            this.disconnectBannerAdView = updateBannerAdView(this.disconnectBannerAdView, adProviderNew != null ? this.factory.createDisconnectBanner(adProviderNew) : null);
            this.onModeBannerAdView = updateBannerAdView(this.onModeBannerAdView, adProviderNew != null ? this.factory.createOnModeBanner(adProviderNew) : null);
        }
    }

    @Override
    public void setInterstitialAd(@Nullable InterstitialAd interstitialAd) {
        AdProvider adProviderOld = chooseAdProvider(this.interstitialAd);
        AdProvider adProviderNew = chooseAdProvider(interstitialAd);
        this.interstitialAd = interstitialAd;
        if (null == adProviderOld || !adProviderOld.equals(adProviderNew)) {
            // The new ad's preload flag (false for a null ad) decides whether the view loads
            // before any show request and reloads after each close.
            this.interstitialAdView = updateInterstitialAdView(this.interstitialAdView, adProviderNew != null ? this.factory.createInterstitial(adProviderNew) : null, interstitialAd != null && interstitialAd.isPreload());
        }
    }

    @Nullable
    @Override
    public IBannerAdView getBannerAdView() {
        return this.bannerAdView;
    }

    @Nullable
    @Override
    public IBannerAdView getDisconnectBannerAdView() {
        return this.disconnectBannerAdView;
    }

    @Nullable
    @Override
    public IBannerAdView getOnModeBannerAdView() {
        return this.onModeBannerAdView;
    }

    @Override
    public void showInterstitialAdView(boolean showForce, boolean showOnlyLoaded, @Nullable AdProvider[] adProviders, @NonNull Callback<IInterstitialAdView> callback) {
        // Passes when forced, when no interstitial ad is set, or once the minimum interval has
        // elapsed since the last open. Example: with an interval of 60000 and the last open at T,
        // a call at T+30000 fails, and the callback is never invoked.
        if (showForce || this.interstitialAd == null || this.interstitialAd.getMinIntervalMillis() <= System.currentTimeMillis() - interstitialLastShowMillis) {
            // A fresh view from the first supplied provider takes precedence. It is shown with
            // showOnlyLoaded false, so the callback waits for its load; it does not reload after
            // closing and is not stored.
            if (adProviders != null) {
                AdProvider adProvider = chooseAdProvider(adProviders);
                if (adProvider != null) {
                    IInterstitialAdView interstitialAdView = this.factory.createInterstitial(adProvider);
                    if (interstitialAdView != null) {
                        interstitialAdView.setListener(new InterstitialListener(false));
                        showInterstitialAdView(interstitialAdView, false, callback);
                        return;
                    }
                }
            }
            // Reached when providers are null or empty, or when the factory returned null; with no
            // current view, nothing happens.
            if (interstitialAdView != null) {
                showInterstitialAdView(interstitialAdView, showOnlyLoaded, callback);
            }
        }
    }

    @Nullable
    private AdProvider chooseAdProvider(@Nullable Ad ad) {
        AdProvider[] adProviders = ad != null ? ad.getProviders() : null;
        return adProviders != null ? chooseAdProvider(adProviders) : null;
    }

    @Nullable
    private AdProvider chooseAdProvider(@NonNull AdProvider[] adProviders) {
        return adProviders.length > 0 ? adProviders[0] : null;
    }

    /**
     * A banner without a parent is destroyed at once; one still in a hierarchy is destroyed by
     * DestroyBannerListener when it detaches. The new view starts loading immediately.
     */
    @Nullable
    private IBannerAdView updateBannerAdView(@Nullable IBannerAdView oldBannerAdView, @Nullable IBannerAdView newBannerAdView) {
        if (oldBannerAdView != null) {
            if (oldBannerAdView.banner().getParent() == null) {
                oldBannerAdView.destroy();
            } else {
                oldBannerAdView.banner().addOnAttachStateChangeListener(new DestroyBannerListener(oldBannerAdView));
            }
        }
        if (newBannerAdView != null) {
            newBannerAdView.setListener(new BannerListener());
            newBannerAdView.load();
        }
        return newBannerAdView;
    }

    /**
     * An old view that is loading or loaded stays current, and its listener is swapped for a
     * ChangeInterstitialListener that installs the new view when the old one closes. Otherwise the
     * new view becomes current and loads now if preload is set.
     */
    @Nullable
    private IInterstitialAdView updateInterstitialAdView(@Nullable IInterstitialAdView oldInterstitialAdView, @Nullable IInterstitialAdView newInterstitialAdView, boolean preload) {
        IInterstitialAdView result;
        if (newInterstitialAdView != null) {
            newInterstitialAdView.setListener(new InterstitialListener(preload));
        }
        if (oldInterstitialAdView != null && (oldInterstitialAdView.isLoading() || oldInterstitialAdView.isLoaded())) {
            ChangeInterstitialListener changeListener = new ChangeInterstitialListener(newInterstitialAdView, preload);
            // A show request still waiting on the old view's load keeps its callback.
            if (oldInterstitialAdView.getListener() instanceof InterstitialListener) {
                changeListener.callback = ((InterstitialListener) oldInterstitialAdView.getListener()).callback;
            }
            oldInterstitialAdView.setListener(changeListener);
            result = oldInterstitialAdView;
        } else {
            if (newInterstitialAdView != null && preload) {
                newInterstitialAdView.load();
            }
            result = newInterstitialAdView;
        }
        return result;
    }

    /**
     * A loaded view reaches the callback at once. Otherwise the callback is parked on the
     * InterstitialListener to fire on load, replacing any earlier one; with showOnlyLoaded it is
     * cleared instead, so loading still starts but this caller hears nothing.
     */
    private void showInterstitialAdView(@NonNull IInterstitialAdView interstitialAdView, boolean showOnlyLoaded, @NonNull Callback<IInterstitialAdView> callback) {
        if (interstitialAdView.isLoaded()) {
            callback.onAdReady(interstitialAdView);
        } else {
            if (interstitialAdView.getListener() != null && interstitialAdView.getListener() instanceof InterstitialListener) {
                ((InterstitialListener) interstitialAdView.getListener()).callback = showOnlyLoaded ? null : callback;
            }
            if (!interstitialAdView.isLoading()) {
                interstitialAdView.load();
            }
        }
    }

    /**
     * Load results are ignored here; open, click and close events go to every registered observer.
     */
    private class AdListener<T extends IAdView> implements IAdView.Listener<T> {
        @Override
        public void onLoaded(@NonNull T adView) {
            // empty implementation
        }

        @Override
        public void onError(@NonNull T adView) {
            // empty implementation
        }

        @Override
        public void onOpened(@NonNull T adView) {
            for (Observer observer : PopcornAdsUseCase.this.observers) {
                observer.onAdOpened(adView);
            }
        }

        @Override
        public void onClicked(@NonNull T adView) {
            for (Observer observer : PopcornAdsUseCase.this.observers) {
                observer.onAdClicked(adView);
            }
        }

        @Override
        public void onClosed(@NonNull T adView) {
            for (Observer observer : PopcornAdsUseCase.this.observers) {
                observer.onAdClosed(adView);
            }
        }
    }

    private class BannerListener extends AdListener<IBannerAdView> implements IBannerAdView.Listener {
    }

    private class InterstitialListener extends AdListener<IInterstitialAdView> implements IInterstitialAdView.Listener {
        final boolean preload;
        /**
         * Pending show request; null when nobody is waiting.
         */
        Callback<IInterstitialAdView> callback;

        InterstitialListener(boolean preload) {
            this.preload = preload;
        }

        @Override
        public void onLoaded(@NonNull IInterstitialAdView adView) {
            super.onLoaded(adView);
            // Cleared after delivery so a later reload does not fire it again.
            if (callback != null) {
                callback.onAdReady(adView);
                callback = null;
            }
        }

        @Override
        public void onOpened(@NonNull IInterstitialAdView adView) {
            super.onOpened(adView);
            PopcornAdsUseCase.this.interstitialLastShowMillis = System.currentTimeMillis();
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            super.onClosed(adView);
            // Reloading right after a close lets the next show find the view already loaded.
            if (preload) {
                adView.load();
            }
        }
    }

    /**
     * Keeps a retired interstitial usable until it closes, then hands over to the replacement,
     * which may be null. Load and open behave as in InterstitialListener, so a carried callback
     * can still receive the old view.
     */
    private final class ChangeInterstitialListener extends InterstitialListener {

        @Nullable
        private final IInterstitialAdView interstitialAdView;

        ChangeInterstitialListener(@Nullable IInterstitialAdView interstitialAdView, boolean preload) {
            super(preload);
            this.interstitialAdView = interstitialAdView;
        }

        @Override
        public void onClosed(@NonNull IInterstitialAdView adView) {
            // Observers hear of this close too; super is skipped so the retired view is not reloaded.
            for (Observer observer : PopcornAdsUseCase.this.observers) {
                observer.onAdClosed(adView);
            }
            // Detached so the retired view reports nothing further.
            adView.setListener(null);
            PopcornAdsUseCase.this.interstitialAdView = interstitialAdView;
            if (interstitialAdView != null && preload) {
                interstitialAdView.load();
            }
        }
    }

    /**
     * Static, so it holds only the banner view it will destroy.
     */
    private final static class DestroyBannerListener implements View.OnAttachStateChangeListener {
        private final IBannerAdView bannerAdView;

        private DestroyBannerListener(@NonNull IBannerAdView bannerAdView) {
            this.bannerAdView = bannerAdView;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // empty implementation
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Unregistered first so it runs only once.
            this.bannerAdView.banner().removeOnAttachStateChangeListener(this);
            this.bannerAdView.destroy();
        }
    }
}
