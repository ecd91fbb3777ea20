// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Ad events; every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
