/*
 * Presents three analytics backends as one IAnalyticsUseCase: the constructor fixes them in an
 * array, and each method loops over it, passing its arguments unchanged and returning nothing. An
 * exception from one backend ends the loop, so backends later in the array miss that call.
 */
package com.selrorex.app.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.billing.Product;
import com.selrorex.model.billing.Purchase;

/**
 * Hands every call to the Firebase, Google and Facebook use cases, in that order. Each of them
 * decides on its own whether it sends.
 */
public final class AnalyticsUseCase implements IAnalyticsUseCase {

    private final IAnalyticsUseCase[] useCases;

    public AnalyticsUseCase(@NonNull FirebaseAnalyticsUseCase firebaseAnalyticsUseCase,
                            @NonNull GoogleAnalyticsUseCase googleAnalyticsUseCase,
                            @NonNull FacebookAnalyticsUseCase facebookAnalyticsUseCase) {
        // The array order is the call order, and the set of backends cannot change after
        // construction.
        this.useCases = new IAnalyticsUseCase[]{firebaseAnalyticsUseCase, googleAnalyticsUseCase, facebookAnalyticsUseCase};
    }

    @Override
    public void event(@NonNull String action) {
        for (IAnalyticsUseCase useCase : useCases) {
            useCase.event(action);
        }
    }

    @Override
    public void event(@NonNull String category, @NonNull String action) {
        for (IAnalyticsUseCase useCase : useCases) {
            useCase.event(category, action);
        }
    }

    @Override
    public void event(@NonNull String category, @NonNull String action, @NonNull Purchase purchase, @NonNull Product product) {
        for (IAnalyticsUseCase useCase : useCases) {
            useCase.event(category, action, purchase, product);
        }
    }

    @Override
    public void screen(@Nullable String screenName) {
        // A null screen name is passed on as is; each backend decides what null means.
        for (IAnalyticsUseCase useCase : useCases) {
            useCase.screen(screenName);
        }
    }
}
