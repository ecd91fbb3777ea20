package com.selrorex.model.user;

import android.support.annotation.NonNull;

/**
 * The user and the changes made to it.
 */
public interface IUserUseCase {

    @NonNull
    IUser getUser();

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {

        /**
         * isTypeChanged tells whether the user's type differs from the one before.
         */
        void onUserChanged(@NonNull IUser user, boolean isTypeChanged);
    }
}
