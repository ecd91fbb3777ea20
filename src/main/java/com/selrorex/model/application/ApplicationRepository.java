/*
 * Persists the application state in one private SharedPreferences file per package; each setter
 * writes with apply, so the next getter sees the value at once while the disk write finishes
 * later.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

/**
 * Stores in SharedPreferences "<package>_application": the location as JSON (read back as a
 * Location), the rate by name and the add-more flag.
 */
public final class ApplicationRepository implements IApplicationRepository {
    /**
     * These keys name the stored entries; renaming one leaves values saved under the old key
     * unread.
     */
    private static final String KEY_LOCATION = "location";
    private static final String KEY_RATE = "rate";
    private static final String KEY_ADD_MORE_LOCATIONS = "add_more_locations";

    private final SharedPreferences storage;
    private final Gson gson = new Gson();

    public ApplicationRepository(@NonNull Context context) {
        this.storage = context.getSharedPreferences(context.getPackageName() + "_application", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public ILocation getLocation() {
        // Nothing stored gives null from getString, and fromJson(null) gives null.
        return gson.fromJson(storage.getString(KEY_LOCATION, null), Location.class);
    }

    @Override
    public void setLocation(@Nullable ILocation location) {
        // A null location removes the entry rather than storing JSON null, so getLocation then
        // finds nothing and returns null.
        if (location != null) {
            storage.edit().putString(KEY_LOCATION, gson.toJson(location)).apply();
        } else {
            storage.edit().remove(KEY_LOCATION).apply();
        }
    }

    @NonNull
    @Override
    public Rate getRate() {
        // Nothing stored gives NOT_RATED; a stored name that matches no Rate constant makes
        // valueOf throw IllegalArgumentException.
        return Rate.valueOf(storage.getString(KEY_RATE, Rate.NOT_RATED.name()));
    }

    @Override
    public void setRate(@NonNull Rate rate) {
        storage.edit().putString(KEY_RATE, rate.name()).apply();
    }

    @Override
    public boolean isAddMoreLocations() {
        // Reads true when nothing has been stored yet.
        return storage.getBoolean(KEY_ADD_MORE_LOCATIONS, true);
    }

    @Override
    public void setAddMoreLocations(boolean addMoreLocations) {
        storage.edit().putBoolean(KEY_ADD_MORE_LOCATIONS, addMoreLocations).apply();
    }
}
