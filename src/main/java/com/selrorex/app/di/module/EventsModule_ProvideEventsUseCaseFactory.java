package com.selrorex.app.di.module;

import com.selrorex.model.events.IEventsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the events use case. It caches nothing, so each get() asks the module again.
 */
public final class EventsModule_ProvideEventsUseCaseFactory implements Factory<IEventsUseCase> {
    private final EventsModule module;

    public EventsModule_ProvideEventsUseCaseFactory(EventsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IEventsUseCase get() {
        return Preconditions.checkNotNull(module.provideEventsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEventsUseCase> create(EventsModule module) {
        return new EventsModule_ProvideEventsUseCaseFactory(module);
    }
}
