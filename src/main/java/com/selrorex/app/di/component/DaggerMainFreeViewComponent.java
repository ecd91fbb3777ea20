/*
 * Connects a MainFreeFragment to an IPopcornMainFreePresenter built from eight services taken from
 * an outer ApplicationComponent, one of which is the ads use case. Builder gathers a
 * MainFreeViewModule and the application component, and build() refuses to continue if either is
 * missing; the constructor then calls initialize() once. initialize() wraps each of the eight
 * component getters in a forwarding Factory and feeds them, with the module, into a presenter
 * factory that DoubleCheck caches. It hands that cached provider to the fragment's members
 * injector, so inject() gives every fragment injected by one component instance the same
 * presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainFreeViewModule;
import com.selrorex.app.di.module.MainFreeViewModule_ProvideMainFreePresenterFactory;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.IPopcornMainFreePresenter;
import com.selrorex.app.view.MainFreeFragment;
import com.selrorex.app.view.MainFreeFragment_MembersInjector;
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

public final class DaggerMainFreeViewComponent implements MainFreeViewComponent {
  /**
   * Set last in initialize(); inject() reads nothing else.
   */
  private MembersInjector<MainFreeFragment> mainFreeFragmentMembersInjector;
  /**
   * This and the next seven adapter providers are kept only so initialize() can pass them to the
   * presenter factory. No other method reads them.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;
  private Provider<IPopcornAdsUseCase> getAdsUseCaseProvider;
  private Provider<IAnalyticsUseCase> getAnalyticsUseCaseProvider;
  private Provider<IEventsUseCase> getEventsUseCaseProvider;
  private Provider<IApplicationUseCase> getApplicationUseCaseProvider;
  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;
  private Provider<IUserUseCase> getUserUseCaseProvider;
  private Provider<IVpnClientUseCase> getClientUseCaseProvider;
  /**
   * Holds the cached presenter provider that both the members injector and the presenter's single
   * instance depend on.
   */
  private Provider<IPopcornMainFreePresenter> provideMainFreePresenterProvider;

  /**
   * Reachable only through Builder.build(), so builder is non-null and fully populated here. The
   * assert is checked only when assertions are enabled.
   */
  private DaggerMainFreeViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each adapter is created before the presenter factory that receives it, and the presenter
   * provider before the injector that wraps it. Reordering these assignments would hand null
   * providers downstream.
   */
  private void initialize(final Builder builder) {

    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Reads builder.applicationComponent once, at adapter construction, so this adapter
          // keeps pointing at the component that was set when build() ran.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // Forwards on every call without caching. If the application component returns null,
            // NullPointerException with this message is thrown at the point of use.
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAdsUseCaseProvider =
        new Factory<IPopcornAdsUseCase>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IPopcornAdsUseCase get() {
            // The ads adapter follows the same forward-and-null-check pattern as the others; this
            // component needs it in addition to the services the premium component uses.
            return Preconditions.checkNotNull(
                applicationComponent.getAdsUseCase(),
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

    // The wrapped factory runs only on the first get(), pulling one value from each of the eight
    // adapters at that moment. Later calls return the cached presenter even if the application
    // component would now hand out different objects.
    this.provideMainFreePresenterProvider =
        DoubleCheck.provider(
            MainFreeViewModule_ProvideMainFreePresenterFactory.create(
                builder.mainFreeViewModule,
                getVpnStatePresenterProvider,
                getAdsUseCaseProvider,
                getAnalyticsUseCaseProvider,
                getEventsUseCaseProvider,
                getApplicationUseCaseProvider,
                getConfigUseCaseProvider,
                getUserUseCaseProvider,
                getClientUseCaseProvider));

    // Takes the cached presenter provider, so the injector never builds a second presenter.
    this.mainFreeFragmentMembersInjector =
        MainFreeFragment_MembersInjector.create(provideMainFreePresenterProvider);
  }

  @Override
  public void inject(MainFreeFragment mainFreeFragment) {
    // Delegates entirely to the members injector. The first call for this component causes the
    // presenter to be created.
    mainFreeFragmentMembersInjector.injectMembers(mainFreeFragment);
  }

  public static final class Builder {
    private MainFreeViewModule mainFreeViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MainFreeViewComponent build() {
      // Checks run module first, so a builder with neither value set reports only the missing
      // module.
      if (mainFreeViewModule == null) {
        throw new IllegalStateException(
            MainFreeViewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFreeViewComponent(this);
    }

    public Builder mainFreeViewModule(MainFreeViewModule mainFreeViewModule) {
      // A null argument fails immediately with NullPointerException rather than at build().
      // Repeated calls overwrite the stored module.
      this.mainFreeViewModule = Preconditions.checkNotNull(mainFreeViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same immediate null rejection as the module setter. This reference is what every adapter
      // later captures.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
