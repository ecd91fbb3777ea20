/*
 * Dagger module for the user objects: a local repository over the Context, a billing remote
 * repository given the identity strings from the constructor, and one UserBillingUseCase built
 * from the starting User that answers both the IUserBillingUseCase and the IUserUseCase bindings.
 * Both use case methods go through getUserBillingUseCase, which creates the instance on the first
 * call and keeps it in a field of this module.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserLocalRepository;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserBillingRemoteRepository;
import com.selrorex.model.user.UserBillingUseCase;
import com.selrorex.model.user.UserLocalRepository;

import dagger.Provides;

@dagger.Module
public final class UserModule {

    private final String applicationName;
    private final String deviceId;
    private final String os;
    private final String device;
    private final String version;
    private final User user;
    /**
     * Not final because it stays null until the first request for either use case binding, then
     * holds the shared instance.
     */
    private IUserBillingUseCase userBillingUseCase;

    public UserModule(
            @NonNull User user,
            @NonNull String applicationName,
            @NonNull String deviceId,
            @NonNull String os,
            @NonNull String device,
            @NonNull String version
    ) {
        this.user = user;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @Provides
    @PerApp
    IUserLocalRepository provideUserLocalRepository(Context context) {
        return new UserLocalRepository(context);
    }

    @Provides
    @PerApp
    IUserBillingRemoteRepository provideUserRemoteRepository(ICrypt crypt) {
        return new UserBillingRemoteRepository(
                crypt,
                applicationName,
                deviceId,
                deviceId,
                os,
                device,
                version);
    }

    @Provides
    @PerApp
    IUserBillingUseCase provideUserBillingUseCase(IUserLocalRepository localRepository, IUserBillingRemoteRepository remoteRepository) {
        // provideUserBillingUseCase and provideUserUseCase differ only in declared return type;
        // whichever Dagger calls first decides which repositories the shared instance is built
        // with.
        return getUserBillingUseCase(localRepository, remoteRepository);
    }

    @Provides
    @PerApp
    IUserUseCase provideUserUseCase(IUserLocalRepository localRepository, IUserBillingRemoteRepository remoteRepository) {
        return getUserBillingUseCase(localRepository, remoteRepository);
    }

    // One shared instance serves both the billing and the plain user use case.
    private IUserBillingUseCase getUserBillingUseCase(IUserLocalRepository localRepository, IUserBillingRemoteRepository remoteRepository) {
        // Once set, the repositories passed on later calls are ignored, so the pair given on the
        // first call stays bound for the life of this module.
        if (null == userBillingUseCase) {
            userBillingUseCase = new UserBillingUseCase(
                    user,
                    localRepository,
                    remoteRepository);
        }
        return userBillingUseCase;
    }

}
