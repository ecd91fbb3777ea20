/*
 * Dagger module for the premium main view. It holds the router given at construction and builds a
 * PopcornMainPremiumPresenter, typed on IUserUseCase, from that router, the shared VPN state
 * presenter and five use cases, with no ads use case among its inputs.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPopcornMainPremiumPresenter;
import com.selrorex.app.perapp.PopcornMainPremiumPresenter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Provides;

/**
 * Per-view binding: the premium main presenter, which shows no ads, opens other views through the
 * given router.
 */
@dagger.Module
public final class MainPremiumViewModule {

    private final IViewRouter router;

    public MainPremiumViewModule(@NonNull IViewRouter router) {
        this.router = router;
    }

    @Provides
    @PerView
    IPopcornMainPremiumPresenter provideMainPremiumPresenter(IVpnStatePresenter vpnStatePresenter, IAnalyticsUseCase analyticsUseCase, IEventsUseCase eventsUseCase, IApplicationUseCase applicationUseCase, IPopcornConfigUseCase configUseCase, IUserUseCase userUseCase, IVpnClientUseCase clientUseCase) {
        // The router is passed first, and the seven parameters follow in the order received. This
        // is the free and trial argument list without the ads argument.
        return new PopcornMainPremiumPresenter<IUserUseCase>(router, vpnStatePresenter, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }
}
