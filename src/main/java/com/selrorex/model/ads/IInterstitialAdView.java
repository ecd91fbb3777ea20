package com.selrorex.model.ads;

import android.support.annotation.Nullable;

/**
 * A full-screen ad shown on demand once loaded.
 */
public interface IInterstitialAdView extends IAdView {

    void setListener(@Nullable Listener listener);

    @Nullable
    Listener getListener();

    void show();

    interface Listener extends IAdView.Listener<IInterstitialAdView> {
    }
}
