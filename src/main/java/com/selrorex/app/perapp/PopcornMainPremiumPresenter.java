/*
 * Presents the main screen for premium users. It reuses all behaviour of the shared main-type
 * presenter and adds only screen tracking: the analytics screen name is set while a view is
 * attached and cleared with null when it detaches.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

public final class PopcornMainPremiumPresenter<UUC extends IUserUseCase> extends PopcornMainTypePresenter<IPopcornMainPremiumView, UUC> implements IPopcornMainPremiumPresenter {

    /**
     * Differs from the free screen's name, so analytics can tell the two main screens apart.
     */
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
        // Unlike the free presenter, this one takes no ads use case and keeps no timer or banner
        // state.
        super(viewRouter, vpnPresenter, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
    }

    @Override
    protected void onViewAttached(@NonNull IPopcornMainPremiumView view) {
        super.onViewAttached(view);
        analyticsUseCase.screen(SCREEN_NAME);
    }

    @Override
    protected void onViewDetached(@NonNull IPopcornMainPremiumView view) {
        super.onViewDetached(view);
        analyticsUseCase.screen(null);
    }
}
