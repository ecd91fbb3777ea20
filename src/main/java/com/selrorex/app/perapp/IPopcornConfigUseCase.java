/*
 * Exposes the current config, starts loading it (optionally forced), and notifies registered
 * observers when a config has loaded.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

public interface IPopcornConfigUseCase {

    @NonNull
    PopcornConfig getConfig();

    void setConfig(@NonNull PopcornConfig config);

    void loadConfig(boolean force);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onConfigLoaded(@NonNull PopcornConfig config);
    }

}
