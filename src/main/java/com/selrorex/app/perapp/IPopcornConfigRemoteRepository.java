package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.selrorex.model.ResponseCallback;

public interface IPopcornConfigRemoteRepository {
    /**
     * The config for the token arrives through the response callback.
     */
    void getConfig(@NonNull String token, @NonNull ResponseCallback<PopcornConfig> response);
}
