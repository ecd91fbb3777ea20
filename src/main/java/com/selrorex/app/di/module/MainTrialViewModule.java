/*
 * Dagger module for the trial main view. It holds the router given at construction and builds a
 * PopcornMainTrialPresenter, typed on IUserUseCase, from that router, the shared VPN state
 * presenter, the ads use case and five more use cases.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPopcornMainTrialPresenter;
import com.selrorex.app.perapp.PopcornMainTrialPresenter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Provides;

/**
 * Per-view binding: the trial main presenter opens other views through the given router.
 */
@dagger.Module
public final class MainTrialViewModule {

    private final IViewRouter router;

    public MainTrialViewModule(@NonNull IViewRouter router) {
        this.router = router;
    }

    @Provides
    @PerView
    IPopcornMainTrialPresenter provideMainTrialPresenter(IVpnStatePresenter vpnStatePresenter, IPopcornAdsUseCase adsUseCase, IAnalyticsUseCase analyticsUseCase, IEventsUseCase eventsUseCase, IApplicationUseCase applicationUseCase, IPopcornConfigUseCase configUseCase, IUserUseCase userUseCase, IVpnClientUseCase clientUseCase) {
        // Same argument list as the free presenter: the router first, then the eight parameters in
        // the order received, with the ads use case second after the VPN state presenter.
        return new PopcornMainTrialPresenter<IUserUseCase>(router, vpnStatePresenter, adsUseCase, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }
}
