package com.selrorex.model.ads;

import android.support.annotation.NonNull;

/**
 * An ad that loads itself and reports through a listener typed to its own kind.
 */
public interface IAdView extends IAdInfo {

    void load();

    boolean isLoading();

    boolean isLoaded();

    interface Listener<T extends IAdView> {

        void onLoaded(@NonNull T adView);

        void onError(@NonNull T adView);

        void onOpened(@NonNull T adView);

        void onClicked(@NonNull T adView);

        void onClosed(@NonNull T adView);
    }
}
