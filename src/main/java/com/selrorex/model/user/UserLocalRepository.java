/*
 * Persists the user's type as its constant name in a private SharedPreferences file, separate from
 * the settings file, and reads FREE when nothing is stored.
 */
package com.selrorex.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stores the user's type by name in SharedPreferences "<package>_user".
 */
public final class UserLocalRepository implements IUserLocalRepository {
    private static final String KEY_TYPE = "type";

    private final SharedPreferences storage;

    public UserLocalRepository(@NonNull Context context) {
        this.storage = context.getSharedPreferences(context.getPackageName() + "_user", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public UserType getType() {
        // valueOf throws IllegalArgumentException if the stored name matches no UserType constant.
        return UserType.valueOf(storage.getString(KEY_TYPE, UserType.FREE.name()));
    }

    @Override
    public void setType(@NonNull UserType type) {
        storage.edit().putString(KEY_TYPE, type.name()).apply();
    }
}
