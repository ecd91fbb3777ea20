/*
 * Connects a MainPremiumFragment to an IPopcornMainPremiumPresenter whose seven services come from
 * an outer ApplicationComponent; unlike the free and trial components, it has no ads use case.
 * Builder holds a MainPremiumViewModule and the application component, and build() throws if
 * either is unset, then constructs the component, which runs initialize() once. initialize()
 * creates one forwarding Factory per service, passes them and the module to a presenter factory
 * wrapped in DoubleCheck, and gives that provider to the fragment's members injector. Every
 * inject() on one instance therefore supplies the same presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainPremiumViewModule;
import com.selrorex.app.di.module.MainPremiumViewModule_ProvideMainPremiumPresenterFactory;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPopcornMainPremiumPresenter;
import com.selrorex.app.view.MainPremiumFragment;
import com.selrorex.app.view.MainPremiumFragment_MembersInjector;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainPremiumViewComponent implements MainPremiumViewComponent {
  /**
   * Created last in initialize() and used only by inject().
   */
  private MembersInjector<MainPremiumFragment> mainPremiumFragmentMembersInjector;
  /**
   * This field and the six after it hold adapters that exist only to feed the presenter factory.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;
  private Provider<IEventsUseCase> getEventsUseCaseProvider;
  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;
  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;
  private Provider<IUserUseCase> getUserUseCaseProvider;
  private Provider<IVpnClientUseCase> getClientUseCaseProvider;
  /**
   * Memoized provider; its first get() fixes the presenter for the lifetime of this component.
   */
  private Provider<IPopcornMainPremiumPresenter> provideMainPremiumPresenterProvider;

  /**
   * Only Builder.build() calls this, after both inputs have been verified non-null.
   */
  private DaggerMainPremiumViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapters first, then the presenter provider that consumes them, then the injector that
   * consumes the presenter provider. Each step needs the previous field already assigned.
   */
  private void initialize(final Builder builder) {

    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // The component reference is taken from the builder when the adapter is instantiated,
          // not on each get().
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // A fresh lookup on each call with no caching. A null return becomes
            // NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAnalyticsUseCaseProvider =
        new Factory<IAnalyticsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IAnalyticsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAnalyticsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getEventsUseCaseProvider =
        new Factory<IEventsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IEventsUseCase get() {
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

    this.getClientUseCaseProvider =
        new Factory<IVpnClientUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnClientUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getClientUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Seven providers plus the module go into the factory. DoubleCheck makes the resulting
    // presenter a per-component singleton, built lazily on the first request.
    this.provideMainPremiumPresenterProvider =
        DoubleCheck.provider(
            MainPremiumViewModule_ProvideMainPremiumPresenterFactory.create(
                builder.mainPremiumViewModule,
                getVpnStatePresenterProvider,
                getAnalyticsUseCaseProvider,
                getEventsUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider,
                getClientUseCaseProvider));

    // Wiring the injector to the memoized provider means each injected fragment receives the
    // shared presenter.
    this.mainPremiumFragmentMembersInjector =
        MainPremiumFragment_MembersInjector.create(provideMainPremiumPresenterProvider);
  }

  @Override
  public void inject(MainPremiumFragment mainPremiumFragment) {
    // Presenter construction, and with it the first calls to the seven adapters, happens during
    // the first injection.
    mainPremiumFragmentMembersInjector.injectMembers(mainPremiumFragment);
  }

  public static final class Builder {
    private MainPremiumViewModule mainPremiumViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MainPremiumViewComponent build() {
      // The module is validated first; with both missing, only its name appears in the exception.
      if (mainPremiumViewModule == null) {
        throw new IllegalStateException(
            MainPremiumViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainPremiumViewComponent(this);
    }

    public Builder mainPremiumViewModule(MainPremiumViewModule mainPremiumViewModule) {
      // Rejects null immediately with NullPointerException. A second call replaces the stored
      // module.
      this.mainPremiumViewModule = Preconditions.checkNotNull(mainPremiumViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The stored reference is later copied into every adapter during initialize().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
