package com.selrorex.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ResponseCallback;
import com.selrorex.model.billing.Purchase;

/**
 * The user use case that reports store purchases to the user service.
 */
public interface IUserBillingUseCase extends IUserUseCase {

    /**
     * Stores the type and tells the observers.
     */
    void setType(@NonNull UserType type);

    /**
     * Reports purchases to the user service; the callback gets the HTTP code of the answer.
     */
    void purchase(@NonNull Purchase[] purchases, @NonNull ResponseCallback<Integer> callback);

    /**
     * Reports subscriptions to the user service; the type it answers becomes the user's type.
     */
    void subscription(@NonNull Purchase[] purchases);

    /**
     * Base URL of the user service (the config's userServiceDomain); null until the config gives one.
     */
    void setServiceDomain(@Nullable String domain);
}
