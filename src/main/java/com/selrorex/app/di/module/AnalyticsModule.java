/*
 * Builds one analytics use case for each of three services, plus a combined use case that takes
 * all three, each once per application component. The application name and device id passed to the
 * constructor are kept in fields and handed to the Google and Facebook use cases. The Firebase use
 * case gets a Context from the graph instead.
 */
package com.selrorex.app.di.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selrorex.app.di.PerApp;
import com.selrorex.app.model.analytics.AnalyticsUseCase;
import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;

import dagger.Provides;

/**
 * Per-app analytics bindings: the three services and the use case that hands each call to all of
 * them.
 */
@dagger.Module
public final class AnalyticsModule {

    private final String applicationName;
    private final String deviceId;

    public AnalyticsModule(@NonNull String applicationName, @NonNull String deviceId) {
        this.applicationName = applicationName;
        this.deviceId = deviceId;
    }

    /**
     * The Context is not stored by this module; Dagger supplies it from another binding in the
     * graph.
     */
    @Provides
    @PerApp
    FirebaseAnalyticsUseCase provideFirebaseAnalyticsUseCase(Context context) {
        return new FirebaseAnalyticsUseCase(context);
    }

    @Provides
    @PerApp
    GoogleAnalyticsUseCase provideGoogleAnalyticsUseCase() {
        return new GoogleAnalyticsUseCase(applicationName, deviceId);
    }

    @Provides
    @PerApp
    FacebookAnalyticsUseCase provideFacebookAnalyticsUseCase() {
        return new FacebookAnalyticsUseCase(applicationName, deviceId);
    }

    /**
     * Dagger fills the three parameters from the scoped methods above, so the combined use case
     * wraps the same instances injected elsewhere in the component.
     */
    @Provides
    @PerApp
    IAnalyticsUseCase provideAnalyticsUseCase(FirebaseAnalyticsUseCase firebaseAnalyticsUseCase, GoogleAnalyticsUseCase googleAnalyticsUseCase, FacebookAnalyticsUseCase facebookAnalyticsUseCase) {
        return new AnalyticsUseCase(firebaseAnalyticsUseCase, googleAnalyticsUseCase, facebookAnalyticsUseCase);
    }

}
