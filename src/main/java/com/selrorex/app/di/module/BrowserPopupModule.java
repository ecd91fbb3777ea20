/*
 * Builds the browser-popup use case from the Context, a local repository and a remote repository,
 * each once per application component. The local repository needs only the Context. The remote
 * repository gets the ICrypt from the graph plus the application name and device id stored by the
 * constructor.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.browser_popup.BrowserPopupLocalRepository;
import com.selrorex.model.browser_popup.BrowserPopupRemoteRepository;
import com.selrorex.model.browser_popup.BrowserPopupUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupLocalRepository;
import com.selrorex.model.browser_popup.IBrowserPopupRemoteRepository;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;

import dagger.Provides;

/**
 * Per-app browser-popup bindings. The two constructor values go to the remote repository.
 */
@dagger.Module
public final class BrowserPopupModule {

    private final String applicationName;
    private final String deviceId;

    public BrowserPopupModule(@NonNull String applicationName, @NonNull String deviceId) {
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    @Provides
    @PerApp
    IBrowserPopupLocalRepository provideBrowserPopupLocalRepository(Context context) {
        return new BrowserPopupLocalRepository(context);
    }

    @Provides
    @PerApp
    IBrowserPopupRemoteRepository provideBrowserPopupRemoteRepository(ICrypt crypt) {
        // Only the remote repository uses the stored name and id; the Context is not passed to it.
        return new BrowserPopupRemoteRepository(crypt, applicationName, deviceId);
    }

    @Provides
    @PerApp
    IBrowserPopupUseCase provideBrowserPopupUseCase(Context context, IBrowserPopupLocalRepository localRepository, IBrowserPopupRemoteRepository remoteRepository) {
        return new BrowserPopupUseCase(context, localRepository, remoteRepository);
    }

}
