package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

/**
 * Premium main screen. It adds analytics screen tracking to the shared main presenter and
 * follows config loads for the promo list.
 */
public final class PopcornMainPremiumPresenter<UUC extends IUserUseCase> extends PopcornMainTypePresenter<IPopcornMainPremiumView, UUC> implements IPopcornMainPremiumPresenter {

    private static final String SCREEN_NAME = "VpnPremiumView";

    public PopcornMainPremiumPresenter(
            @NonNull IViewRouter viewRouter,
            @NonNull IVpnStatePresenter vpnPresenter,
            @NonNull IAnalyticsUseCase analyticsUseCase,
            @NonNull IEventsUseCase eventsUseCase,
            @NonNull IApplicationUseCase applicationUseCase,
            @NonNull IPopcornConfigUseCase configUseCase,
            @NonNull UUC userUseCase,
            @NonNull IVpnClientUseCase clientUseCase
    ) {
        super(viewRouter, vpnPresenter, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }

    @Override
    public void create() {
        super.create();
        // Registered like the free and trial presenters, so a loaded config refreshes the promos.
        configUseCase.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        configUseCase.unregister(this);
    }

    @Override
    protected void onViewAttached(@NonNull IPopcornMainPremiumView view) {
        super.onViewAttached(view);
        // The screen name is reported while the view is attached and cleared with null on detach,
        // so only the visible screen is reported.
        analyticsUseCase.screen(SCREEN_NAME);
    }

    @Override
    protected void onViewDetached(@NonNull IPopcornMainPremiumView view) {
        super.onViewDetached(view);
        analyticsUseCase.screen(null);
    }
}
