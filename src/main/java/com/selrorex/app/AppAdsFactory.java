/*
 * Turns AdProvider entries into AdMob-backed banner and interstitial wrappers, and returns null
 * for any provider whose unit id is empty or whose type is not AD_MOB. Each wrapper loads through
 * the Google Mobile Ads SDK and passes SDK callbacks on to its optional listener. When a load
 * fails with the SDK's network error code, the wrapper hands itself to the factory's single
 * NetworkBroadcastReceiver. That receiver queues the wrapper, listens for connectivity changes and
 * reloads every queued view once a connection is back. Banners also pause and resume as they are
 * attached and detached, and report that to the listener as opened and closed.
 */
package com.selrorex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.selrorex.app.perapp.PopcornAdsFactory;
import com.selrorex.model.ads.Ad;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.IAdView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.ads.IInterstitialAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.LinkedList;
import java.util.Queue;

public final class AppAdsFactory implements PopcornAdsFactory {
    private final Context context;
    /**
     * One receiver is shared by every view this factory creates, so all offline retries go through
     * one queue and at most one registration.
     */
    private final NetworkBroadcastReceiver networkBroadcastReceiver;

    public AppAdsFactory(@NonNull Context context) {
        this.context = context;
        networkBroadcastReceiver = new NetworkBroadcastReceiver(context);
    }

    @Override
    @Nullable
    public IBannerAdView createBanner(@NonNull AdProvider adProvider) {
        // Both checks must pass; otherwise the caller gets null, including for providers of other
        // networks, and must handle that.
        if (!TextUtils.isEmpty(adProvider.getUnitId())
                && AdNetwork.Type.AD_MOB == adProvider.getType()) {
            return new AdMobBannerView(
                    context
                    , adProvider.getUnitId()
                    , getAdMobBannerSize()
            );
        }
        return null;
    }

    @Override
    @Nullable
    public IBannerAdView createDisconnectBanner(@NonNull AdProvider adProvider) {
        // Unlike createBanner, this variant always uses MEDIUM_RECTANGLE, whatever the screen
        // height.
        if (!TextUtils.isEmpty(adProvider.getUnitId())
                && AdNetwork.Type.AD_MOB == adProvider.getType()) {
            return new AdMobBannerView(
                    context
                    , adProvider.getUnitId()
                    , AdSize.MEDIUM_RECTANGLE
            );
        }
        return null;
    }

    @Override
    @Nullable
    public IBannerAdView createOnModeBanner(@NonNull AdProvider adProvider) {
        // This variant always uses SMART_BANNER, whatever the screen height.
        if (!TextUtils.isEmpty(adProvider.getUnitId())
                && AdNetwork.Type.AD_MOB == adProvider.getType()) {
            return new AdMobBannerView(
                    context
                    , adProvider.getUnitId()
                    , AdSize.SMART_BANNER
            );
        }
        return null;
    }

    @Override
    @Nullable
    public IInterstitialAdView createInterstitial(@NonNull AdProvider adProvider) {
        if (!TextUtils.isEmpty(adProvider.getUnitId())
                && AdNetwork.Type.AD_MOB == adProvider.getType()) {
            return new AdMobInterstitialView(
                    context,
                    adProvider.getUnitId()
            );
        }
        return null;
    }

    @NonNull
    private AdSize getAdMobBannerSize() {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Converts the rectangle's dp height to pixels and divides by the screen height. For
        // example, density 2.0 with a 1280 px screen gives 2.0 * 250 / 1280, about 0.39, so the
        // rectangle is kept; with a 1000 px screen the ratio is 0.5 and SMART_BANNER is used
        // instead.
        float rate = dm.density * AdSize.MEDIUM_RECTANGLE.getHeight() / dm.heightPixels;
        return rate > 0.4F ? AdSize.SMART_BANNER : AdSize.MEDIUM_RECTANGLE;
    }

    /**
     * Static nested class, so it holds no reference to the factory; it is registered for
     * connectivity broadcasts only while views are waiting in its queue.
     */
    private static final class NetworkBroadcastReceiver extends BroadcastReceiver {
        private final Queue<IAdView> queue = new LinkedList<>();
        private final Context context;

        private NetworkBroadcastReceiver(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast can arrive while the device is still offline; in that case the queue is
            // kept and the receiver stays registered for the next change.
            if (isNetworkAvailable()) {
                while (!queue.isEmpty()) {
                    // Drains the queue in the order the views were added; a view whose retry fails
                    // again with a network error re-enters through load(...).
                    queue.poll().load();
                }
                try {
                    // Unregistering once the queue is empty stops further broadcasts. A failure,
                    // such as the receiver not being registered, is only printed.
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Loads right away when a connection is up; otherwise it defers the view until the next
         * connectivity broadcast that finds the device online.
         */
        public void load(@NonNull IAdView adView) {
            if (isNetworkAvailable()) {
                adView.load();
            } else {
                // Registration happens only when the first view is queued, so this check has to
                // run before the add below; later views reuse the same registration.
                if (queue.isEmpty()) {
                    try {
                        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // There is no duplicate check, so a view queued twice is loaded twice when the
                // connection returns.
                queue.add(adView);
            }
        }

        private boolean isNetworkAvailable() {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager counts as offline, which sends views to the queue.
            if (connectivityManager == null) {
                return false;
            }
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    /**
     * Keeps its own loaded flag, which is set on success and cleared on each new load and on
     * failure, and ties the AdView's pause and resume to window attachment.
     */
    private final class AdMobBannerView extends AdMobView<AdView> implements IBannerAdView {
        private boolean loaded;

        @Nullable
        private IBannerAdView.Listener listener;

        private AdMobBannerView(
                @NonNull Context context
                , @NonNull String unitId
                , @NonNull AdSize adSize
        ) {
            super(new AdView(context));
            ad.setAdUnitId(unitId);
            ad.setAdSize(adSize);
            ad.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    loaded = true;
                    // A banner that finishes loading outside any window is paused at once; it
                    // resumes when it is attached.
                    if (null == ad.getParent()) {
                        ad.pause();
                    }
                    if (null != listener) {
                        listener.onLoaded(AdMobBannerView.this);
                        // If the view was attached before loading finished, the attach callback
                        // saw loaded as false and skipped onOpened, so it is raised here instead.
                        if (null != ad.getParent()) {
                            listener.onOpened(AdMobBannerView.this);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int error) {
                    loaded = false;
                    // Network errors are retried through the receiver and never reach the
                    // listener; only other error codes produce onError.
                    if (AdRequest.ERROR_CODE_NETWORK_ERROR == error) {
                        networkBroadcastReceiver.load(AdMobBannerView.this);
                    } else if (null != listener) {
                        listener.onError(AdMobBannerView.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (null != listener) {
                        listener.onClicked(AdMobBannerView.this);
                    }
                }

            });
            // Attach and detach raise onOpened and onClosed only after a successful load, so the
            // two listener calls stay paired with onAdLoaded.
            ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    ad.resume();
                    if (null != listener && loaded) {
                        listener.onOpened(AdMobBannerView.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    ad.pause();
                    if (null != listener && loaded) {
                        listener.onClosed(AdMobBannerView.this);
                    }
                }

            });
        }

        @Override
        @NonNull
        public Ad.Type getType() {
            return Ad.Type.BANNER;
        }

        @Override
        public void setListener(@Nullable IBannerAdView.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            // Clearing the flag first makes isLoaded false until the next onAdLoaded.
            loaded = false;
            ad.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public boolean isLoading() {
            return ad.isLoading();
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        @NonNull
        public View banner() {
            // Returns the AdView itself; adding it to a layout triggers the attach listener above.
            return ad;
        }

        @Override
        public void destroy() {
            // A load still queued for the network would bring the destroyed view back.
            networkBroadcastReceiver.queue.remove(this);
            ad.destroy();
        }

    }

    /**
     * Unlike the banner, it takes its loaded state from the SDK object, and its SDK events map one
     * to one onto listener calls, with the same retry on network errors.
     */
    private final class AdMobInterstitialView extends AdMobView<InterstitialAd> implements IInterstitialAdView {

        @Nullable
        private IInterstitialAdView.Listener listener;

        private AdMobInterstitialView(@NonNull Context context, @NonNull String unitId) {
            super(new InterstitialAd(context));
            ad.setAdUnitId(unitId);
            ad.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (null != listener) {
                        listener.onLoaded(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (AdRequest.ERROR_CODE_NETWORK_ERROR == errorCode) {
                        networkBroadcastReceiver.load(AdMobInterstitialView.this);
                    } else if (null != listener) {
                        listener.onError(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (null != listener) {
                        listener.onOpened(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    if (null != listener) {
                        listener.onClicked(AdMobInterstitialView.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (null != listener) {
                        listener.onClosed(AdMobInterstitialView.this);
                    }
                }

            });
        }

        @Override
        @NonNull
        public Ad.Type getType() {
            return Ad.Type.INTERSTITIAL;
        }

        @Override
        @Nullable
        public IInterstitialAdView.Listener getListener() {
            return listener;
        }

        @Override
        public void setListener(@Nullable IInterstitialAdView.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            ad.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public boolean isLoading() {
            return ad.isLoading();
        }

        @Override
        public boolean isLoaded() {
            return ad.isLoaded();
        }

        @Override
        public void show() {
            ad.show();
        }

    }

    /**
     * Non-static inner base class that holds the SDK object in the package-private field ad, which
     * subclass constructors configure right after calling super.
     */
    private abstract class AdMobView<T> implements IAdView {
        final T ad;

        AdMobView(@NonNull T ad) {
            this.ad = ad;
        }

        @Override
        @NonNull
        public final AdNetwork.Type getNetworkType() {
            // Final, so every wrapper from this factory reports AD_MOB.
            return AdNetwork.Type.AD_MOB;
        }
    }
}
