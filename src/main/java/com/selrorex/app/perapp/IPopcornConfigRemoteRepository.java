package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.model.ResponseCallback;

public interface IPopcornConfigRemoteRepository {
    /**
     * The config from the domain arrives through the callback.
     */
    void getConfig(@NonNull String domain, @NonNull ResponseCallback<PopcornConfig> callback);
}
