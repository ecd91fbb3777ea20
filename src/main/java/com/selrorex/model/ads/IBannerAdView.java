package com.selrorex.model.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A banner: a view to place in a layout, destroyed when no longer used.
 */
public interface IBannerAdView extends IAdView {

    void setListener(@Nullable Listener listener);

    @NonNull
    View banner();

    void destroy();

    interface Listener extends IAdView.Listener<IBannerAdView> {
    }
}
