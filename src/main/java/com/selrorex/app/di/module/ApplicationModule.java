/*
 * Hands out the Context and ICrypt given to its constructor, and builds the application repository
 * and use case, all once per application component. provideApplicationUseCase takes the repository
 * as a parameter, so Dagger resolves provideApplicationRepository before it.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.application.ApplicationRepository;
import com.selrorex.model.application.ApplicationUseCase;
import com.selrorex.model.application.IApplicationRepository;
import com.selrorex.model.application.IApplicationUseCase;

import dagger.Provides;

/**
 * Per-app bindings for the application Context, the crypt and the application use case.
 */
@dagger.Module
public final class ApplicationModule {

    private final Context context;
    private final ICrypt crypt;

    public ApplicationModule(@NonNull Context context, @NonNull ICrypt crypt) {
        this.context = context;
        this.crypt = crypt;
    }

    @Provides
    @PerApp
    ICrypt provideCrypt() {
        // Returns the object passed to the constructor, so every consumer of ICrypt in the
        // component shares it.
        return crypt;
    }

    @Provides
    @PerApp
    Context provideContext() {
        return context;
    }

    @Provides
    @PerApp
    IApplicationRepository provideApplicationRepository() {
        // Reads the stored field rather than taking a parameter, so the repository is tied to the
        // Context given to this module's constructor.
        return new ApplicationRepository(context);
    }

    @Provides
    @PerApp
    IApplicationUseCase provideApplicationUseCase(IApplicationRepository applicationRepository) {
        return new ApplicationUseCase(applicationRepository);
    }

}
