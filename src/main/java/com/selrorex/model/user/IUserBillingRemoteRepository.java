package com.selrorex.model.user;

import android.support.annotation.NonNull;

import com.selrorex.model.ResponseCallback;
import com.selrorex.model.billing.Purchase;

/**
 * The user service: purchases and subscriptions of this device are reported to it at domain.
 */
public interface IUserBillingRemoteRepository {

    /**
     * The callback gets the HTTP code of the answer.
     */
    void purchase(@NonNull String domain, @NonNull Purchase[] purchases, @NonNull ResponseCallback<Integer> callback);

    /**
     * The callback gets the user as the service sees it.
     */
    void subscription(@NonNull String domain, @NonNull Purchase[] purchases, @NonNull ResponseCallback<User> callback);
}
