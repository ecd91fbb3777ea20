// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen ad. It "loads" by calling the listener back on the main looper's next turn and
 * "shows" a loaded ad by reporting it opened, then closed.
 */
public final class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable loadedRunnable = new Runnable() {
        @Override
        public void run() {
            loading = false;
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        loaded = false;
        handler.post(loadedRunnable);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad once; does nothing when none is loaded.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        }
    }
}
