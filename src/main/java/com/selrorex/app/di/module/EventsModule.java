/*
 * Dagger calls provideEventsUseCase, which needs no dependencies and builds a new EventsUseCase
 * each time it is invoked.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.di.PerApp;
import com.selrorex.model.events.EventsUseCase;
import com.selrorex.model.events.IEventsUseCase;

import dagger.Provides;

/**
 * Per-app binding of the events use case.
 */
@dagger.Module
public final class EventsModule {

    @Provides
    @PerApp
    IEventsUseCase provideEventsUseCase() {
        return new EventsUseCase();
    }

}
