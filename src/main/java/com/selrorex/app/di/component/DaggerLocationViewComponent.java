/*
 * Connects a LocationDialog to a location presenter whose services come from an outer
 * ApplicationComponent. Builder collects a LocationViewModule and that component, and build()
 * checks that both are present before the constructor runs initialize() once. initialize() then
 * assembles a chain: four forwarding adapters over the application component, a caching presenter
 * provider fed by those adapters and the module, and a members injector fed by that presenter
 * provider. Each inject() call pushes the presenter from this chain into a dialog, so every dialog
 * injected by one component instance gets the same presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.app.di.module.LocationViewModule_ProvideLocationPresenterFactory;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.view.LocationDialog;
import com.selrorex.app.view.LocationDialog_MembersInjector;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.ILocationPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationViewComponent implements LocationViewComponent {
  /**
   * Assigned last in initialize(), and the only field inject() reads.
   */
  private MembersInjector<LocationDialog> locationDialogMembersInjector;
  private Provider<ILocationPresenter> provideLocationPresenterProvider;
  private Provider<IEventsUseCase> getEventsUseCaseProvider;
  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;
  private Provider<IUserUseCase> getUserUseCaseProvider;
  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * inputs. The assert fires only when JVM assertions are enabled.
   */
  private DaggerLocationViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each adapter must be assigned before it is passed to the presenter factory, and
   * the presenter provider before the members injector, or they would capture null.
   */
  private void initialize(final Builder builder) {

    this.getEventsUseCaseProvider =
        new Factory<IEventsUseCase>() {
          // The component reference is copied when the adapter is created, so later changes to the
          // builder do not reach this component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IEventsUseCase get() {
            // Asks the application component again on every call, with no caching at this level. A
            // null result throws NullPointerException with this message instead of reaching the
            // presenter.
            return Preconditions.checkNotNull(
                applicationComponent.getEventsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getApplicationUseCaseProvider =
        new Factory<IApplicationUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IApplicationUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getApplicationUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getUserUseCaseProvider =
        new Factory<IUserUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IUserUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigUseCaseProvider =
        new Factory<IPopcornConfigUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IPopcornConfigUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the factory. The first get() builds the presenter from the module and
    // the four adapters, and every later call returns that same instance.
    this.provideLocationPresenterProvider =
        DoubleCheck.provider(
            LocationViewModule_ProvideLocationPresenterFactory.create(
                builder.locationViewModule,
                getEventsUseCaseProvider,
                getApplicationUseCaseProvider,
                getUserUseCaseProvider,
                getConfigUseCaseProvider));

    this.locationDialogMembersInjector =
        LocationDialog_MembersInjector.create(provideLocationPresenterProvider);
  }

  @Override
  public void inject(LocationDialog locationDialog) {
    // The first injection triggers presenter creation, and later injections reuse the cached
    // presenter.
    locationDialogMembersInjector.injectMembers(locationDialog);
  }

  public static final class Builder {
    private LocationViewModule locationViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is checked before the component, so when both are missing the exception names
     * only the module.
     */
    public LocationViewComponent build() {
      if (locationViewModule == null) {
        throw new IllegalStateException(
            LocationViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationViewComponent(this);
    }

    public Builder locationViewModule(LocationViewModule locationViewModule) {
      // Null is rejected at once with NullPointerException. Calling the setter again replaces the
      // earlier value.
      this.locationViewModule = Preconditions.checkNotNull(locationViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
