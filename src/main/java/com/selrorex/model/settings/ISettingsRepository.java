package com.selrorex.model.settings;

import android.support.annotation.NonNull;

/**
 * Keeps the settings between launches.
 */
public interface ISettingsRepository {

    /**
     * The stored settings; a value never stored reads as its default.
     */
    @NonNull
    Settings getSettings();

    void setSettings(@NonNull ISettings settings);
}
