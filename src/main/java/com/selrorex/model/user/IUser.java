/*
 * Read-only view of the user, exposing only its type.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;

/**
 * The app's user.
 */
public interface IUser {

    @NonNull
    UserType getType();
}
