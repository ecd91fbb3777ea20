package com.selrorex.model.user;

import android.support.annotation.NonNull;

/**
 * The app's user; FREE until a type is set. The user service answers in this shape ({"type"}).
 */
public final class User implements IUser {
    private UserType type = UserType.FREE;

    @NonNull
    @Override
    public UserType getType() {
        return type;
    }

    public void setType(@NonNull UserType type) {
        this.type = type;
    }
}
