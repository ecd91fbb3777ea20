package com.selrorex.model.user;

import android.support.annotation.NonNull;

/**
 * Keeps the user's type between launches.
 */
public interface IUserLocalRepository {

    /**
     * FREE when nothing is stored.
     */
    @NonNull
    UserType getType();

    void setType(@NonNull UserType type);
}
