/*
 * Dagger module for one view. It stores the router passed in at construction and builds a
 * PopcornLocationPresenter from that router plus four use cases that the component supplies.
 */
package com.selrorex.app.di.module;

import android.support.annotation.NonNull;

import com.android.support.mvp.IViewRouter;
import com.selrorex.app.di.PerView;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornLocationPresenter;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.ILocationPresenter;

import dagger.Provides;

/**
 * Per-view binding: the location presenter opens other views through the given router.
 */
@dagger.Module
public final class LocationViewModule {

    private final IViewRouter router;

    public LocationViewModule(@NonNull IViewRouter router) {
        // The router is kept for this module's lifetime, so every presenter this module builds
        // routes through the same object. @NonNull is only an annotation, and nothing here rejects
        // a null router.
        this.router = router;
    }

    @Provides
    @PerView
    ILocationPresenter provideLocationPresenter(IEventsUseCase eventsUseCase, IApplicationUseCase applicationUseCase, IUserUseCase userUseCase, IPopcornConfigUseCase configUseCase) {
        return new PopcornLocationPresenter(router, eventsUseCase, applicationUseCase, userUseCase, configUseCase);
    }
}
