/*
 * Keeps the config in SharedPreferences as encrypted JSON, together with the last load time and a
 * format version. On construction, a stored version other than 3 resets the last load time to 0,
 * while a first run only records version 3.
 */
package com.selrorex.app.perapp;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.selrorex.crypt.ICrypt;

public final class PopcornConfigLocalRepository
        extends PopcornConfigRepository
        implements IPopcornConfigLocalRepository {
    private static final String KEY_CONFIG = "config";
    private static final String KEY_VERSION = "version";
    private static final String KEY_LAST_LOAD_TIME = "lastLoadTime";

    private final SharedPreferences storage;

    public PopcornConfigLocalRepository(@NonNull ICrypt crypt,
                                        @NonNull SharedPreferences storage) {
        super(crypt);
        this.storage = storage;
        if (storage.contains(KEY_VERSION)) {
            int currentVersion = 3;
            // The default is never used here because the key is known to exist.
            int version = storage.getInt(KEY_VERSION, currentVersion);
            //If config was updated reset last load time config
            if (version != currentVersion) {
                storage.edit().putInt(KEY_VERSION, currentVersion).putLong(KEY_LAST_LOAD_TIME, 0L).apply();
            }
        } else {
            storage.edit().putInt(KEY_VERSION, 3).apply();
        }
    }


    @Override
    public final PopcornConfig getConfig() {
        // Each read decrypts and parses again, so every call builds a new PopcornConfig, and
        // changes to it persist only after setConfig.
        return gson.fromJson(crypt.decrypt(storage.getString(KEY_CONFIG, null)), PopcornConfig.class);
    }

    @Override
    public final void setConfig(@NonNull PopcornConfig config) {
        storage.edit().putString(KEY_CONFIG, crypt.encrypt(gson.toJson(config, PopcornConfig.class))).apply();
    }

    @Override
    public final long getLastLoadTimeMillis() {
        // 0 when never set or after a version reset.
        return storage.getLong(KEY_LAST_LOAD_TIME, 0);
    }

    @Override
    public final void setLastLoadTimeMillis(long lastLoadTimeMillis) {
        storage.edit().putLong(KEY_LAST_LOAD_TIME, lastLoadTimeMillis).apply();
    }
}
