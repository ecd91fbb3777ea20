package com.selrorex.model.ads;

/**
 * Interstitial placement from the config: the least time between two shows and whether the ad
 * is loaded ahead of its first show.
 */
public final class InterstitialAd extends Ad {
    private long minIntervalMillis;
    private boolean preload;

    public long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    public void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
