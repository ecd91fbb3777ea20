package com.selrorex.model.events;

import android.support.annotation.Nullable;

import com.selrorex.model.ads.AdProvider;

/**
 * Shows an interstitial ad: showForce ignores the minimum interval, showOnlyLoaded skips an ad
 * that is not loaded yet, and providers, when given, replace the configured interstitial.
 */
public final class InterstitialEventAction extends EventAction {
    private boolean showForce;
    private boolean showOnlyLoaded;
    private AdProvider[] providers;

    public boolean isShowForce() {
        return showForce;
    }

    public void setShowForce(boolean showForce) {
        this.showForce = showForce;
    }

    public boolean isShowOnlyLoaded() {
        return showOnlyLoaded;
    }

    public void setShowOnlyLoaded(boolean showOnlyLoaded) {
        this.showOnlyLoaded = showOnlyLoaded;
    }

    @Nullable
    public AdProvider[] getProviders() {
        return providers;
    }

    public void setProviders(AdProvider[] providers) {
        this.providers = providers;
    }
}
