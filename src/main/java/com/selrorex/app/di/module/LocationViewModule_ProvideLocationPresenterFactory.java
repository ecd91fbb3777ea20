/*
 * Adapts LocationViewModule's presenter method to Dagger's Factory interface. The constructor or
 * create() stores the module and providers for the events, application, user and config use cases.
 * get() resolves each provider in that order, passes the results to provideLocationPresenter and
 * rejects a null presenter. The module keeps the router, so every presenter from one factory
 * shares the router the module was built with.
 */
package com.selrorex.app.di.module;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.ILocationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the location presenter. It holds only providers, so each get() resolves all
 * four dependencies and builds through the module again.
 */
public final class LocationViewModule_ProvideLocationPresenterFactory implements Factory<ILocationPresenter> {
    private final LocationViewModule module;
    private final Provider<IEventsUseCase> eventsUseCaseProvider;
    private final Provider<IApplicationUseCase> applicationUseCaseProvider;
    private final Provider<IUserUseCase> userUseCaseProvider;
    private final Provider<IPopcornConfigUseCase> configUseCaseProvider;

    /**
     * Each argument is asserted non-null only when assertions are enabled. Without them, a null
     * module or provider is stored and throws NullPointerException at get().
     */
    public LocationViewModule_ProvideLocationPresenterFactory(LocationViewModule module, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IUserUseCase> userUseCaseProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider) {
        assert module != null;
        this.module = module;
        assert eventsUseCaseProvider != null;
        this.eventsUseCaseProvider = eventsUseCaseProvider;
        assert applicationUseCaseProvider != null;
        this.applicationUseCaseProvider = applicationUseCaseProvider;
        assert userUseCaseProvider != null;
        this.userUseCaseProvider = userUseCaseProvider;
        assert configUseCaseProvider != null;
        this.configUseCaseProvider = configUseCaseProvider;
    }

    @Override
    public ILocationPresenter get() {
        // checkNotNull throws NullPointerException with the given message if the module returns
        // null. The four provider results are not checked here and reach the presenter as given.
        return Preconditions.checkNotNull(module.provideLocationPresenter(eventsUseCaseProvider.get(), applicationUseCaseProvider.get(), userUseCaseProvider.get(), configUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ILocationPresenter> create(LocationViewModule module, Provider<IEventsUseCase> eventsUseCaseProvider, Provider<IApplicationUseCase> applicationUseCaseProvider, Provider<IUserUseCase> userUseCaseProvider, Provider<IPopcornConfigUseCase> configUseCaseProvider) {
        return new LocationViewModule_ProvideLocationPresenterFactory(module, eventsUseCaseProvider, applicationUseCaseProvider, userUseCaseProvider, configUseCaseProvider);
    }
}
