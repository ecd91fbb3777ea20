package com.selrorex.model.ads;

import android.support.annotation.NonNull;

/**
 * What observers learn about an ad: its kind and its network.
 */
public interface IAdInfo {

    @NonNull
    Ad.Type getType();

    @NonNull
    AdNetwork.Type getNetworkType();
}
