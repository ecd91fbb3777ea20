/*
 * Keeps the single User and its type in step with local storage and the user service. The
 * constructor loads the stored type. setType saves a new type and tells the observers whether it
 * changed. The two report methods pass the purchases and the current service domain to the remote
 * repository. A subscription answer goes back through setType, so the type the service returns
 * becomes the stored type.
 */
package com.selrorex.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.ResponseCallback;
import com.selrorex.model.billing.Purchase;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the user, whose type is restored from the local repository at construction, and reports
 * purchases to the user service once the config has given its domain. Observers are told in
 * registration order.
 */
public final class UserBillingUseCase implements IUserBillingUseCase {

    private final User user;
    private final IUserLocalRepository localRepository;
    private final IUserBillingRemoteRepository remoteRepository;
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private String serviceDomain;

    public UserBillingUseCase(@NonNull User user,
                              @NonNull IUserLocalRepository localRepository,
                              @NonNull IUserBillingRemoteRepository remoteRepository) {
        this.user = user;
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        // The passed User is overwritten with the stored type, which is FREE when none is stored.
        user.setType(localRepository.getType());
    }

    @NonNull
    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void setType(@NonNull UserType type) {
        // Worked out before the update: FREE then PREMIUM gives true, and PREMIUM then PREMIUM
        // gives false; observers are told in both cases.
        boolean isTypeChanged = user.getType() != type;
        user.setType(type);
        localRepository.setType(type);
        for (Observer observer : observers) {
            observer.onUserChanged(user, isTypeChanged);
        }
    }

    @Override
    public void purchase(@NonNull Purchase[] purchases, @NonNull ResponseCallback<Integer> callback) {
        // Uses whatever domain setServiceDomain last stored.
        remoteRepository.purchase(serviceDomain, purchases, callback);
    }

    @Override
    public void subscription(@NonNull Purchase[] purchases) {
        remoteRepository.subscription(serviceDomain, purchases, new ResponseCallback<User>() {
            @Override
            public void onSuccess(@NonNull User response) {
                // The answered type replaces the current one even when it is lower, for example
                // PREMIUM back to FREE.
                setType(response.getType());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // A failed request leaves the type unchanged; the error is only printed.
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void setServiceDomain(@Nullable String domain) {
        this.serviceDomain = domain;
    }
}
