/*
 * Dagger module that builds the configuration objects, each marked @PerApp: a local repository
 * over a private SharedPreferences file, a remote repository that receives the identity strings
 * given to the constructor, and a use case joining the starting config with both repositories.
 * ICrypt and Context come from elsewhere in the graph, and the use case needs both repository
 * bindings resolved before it can be built.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app.perapp.IPopcornConfigLocalRepository;
import com.selrorex.app.perapp.IPopcornConfigRemoteRepository;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.app.perapp.PopcornConfigLocalRepository;
import com.selrorex.app.perapp.PopcornConfigRemoteRepository;
import com.selrorex.app.perapp.PopcornConfigUseCase;
import com.selrorex.crypt.ICrypt;

import dagger.Provides;

@dagger.Module
public final class PopcornConfigModule {

    /**
     * Identity strings kept only to hand to the remote repository in
     * provideConfigRemoteRepository.
     */
    private final String applicationName;
    private final String deviceId;
    private final String os;
    private final String device;
    private final String version;
    private final PopcornConfig config;

    public PopcornConfigModule(
            @NonNull PopcornConfig config,
            @NonNull String applicationName,
            @NonNull String deviceId,
            @NonNull String os,
            @NonNull String device,
            @NonNull String version
    ) {
        this.config = config;
        this.applicationName = applicationName;
        this.deviceId = deviceId;
        this.os = os;
        this.device = device;
        this.version = version;
    }

    @Provides
    @PerApp
    IPopcornConfigLocalRepository provideLocalConfigRepository(ICrypt crypt, Context context) {
        // The preference file name is the package name plus "_config", so a package "a.b" reads
        // and writes "a.b_config"; MODE_PRIVATE limits the file to this app.
        return new PopcornConfigLocalRepository(crypt, context.getSharedPreferences(context.getPackageName() + "_config", Context.MODE_PRIVATE));
    }

    @Provides
    @PerApp
    IPopcornConfigRemoteRepository provideConfigRemoteRepository(ICrypt crypt) {
        return new PopcornConfigRemoteRepository(crypt, applicationName, deviceId, os, device, version);
    }

    @Provides
    @PerApp
    IPopcornConfigUseCase provideConfigUseCase(IPopcornConfigLocalRepository localRepository, IPopcornConfigRemoteRepository remoteRepository) {
        // config is the PopcornConfig given to the constructor, passed unchanged to the use case.
        return new PopcornConfigUseCase(config, localRepository, remoteRepository);
    }

}
