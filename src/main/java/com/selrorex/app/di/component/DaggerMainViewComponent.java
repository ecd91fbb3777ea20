/*
 * Builds the main activity's object graph from a MainViewModule and a required
 * ApplicationComponent, both collected by the nested Builder. initialize wires four providers in
 * order: two factories that call the application component on each get, a cached main presenter
 * provider fed by both, and a members injector fed by that provider. inject then only runs the
 * injector, so all wiring is fixed at construction and nothing is rebuilt per call.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.app.di.module.MainViewModule_ProvideMainPresenterFactory;
import com.selrorex.app.view.BaseMainActivity;
import com.selrorex.app.view.BaseMainActivity_MembersInjector;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the main activity to a presenter built from the VPN state and user type presenters taken
 * from the application component.
 */
public final class DaggerMainViewComponent implements MainViewComponent {
  /**
   * Holds no instance of its own; each get() calls the application component again.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IUserTypePresenter> getVpnTypePresenterProvider;

  private Provider<IMainPresenter> provideMainPresenterProvider;

  private MembersInjector<BaseMainActivity> baseMainActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already defaulted the module and checked the
   * application component.
   */
  private DaggerMainViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The application component is read from the builder once, when the factory is made. Each
    // get() calls through, and a null result throws NullPointerException with the message below.
    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The application component's getVpnTypePresenter supplies the IUserTypePresenter binding.
    this.getVpnTypePresenterProvider =
        new Factory<IUserTypePresenter>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IUserTypePresenter get() {
            return Preconditions.checkNotNull(
                applicationComponent.getVpnTypePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck builds the presenter on first use and returns that same instance for the life of
    // this component.
    this.provideMainPresenterProvider =
        DoubleCheck.provider(
            MainViewModule_ProvideMainPresenterFactory.create(
                builder.mainViewModule,
                getVpnStatePresenterProvider,
                getVpnTypePresenterProvider));

    // Must come after the presenter provider is assigned, since create receives the field's
    // current value and would otherwise get null.
    this.baseMainActivityMembersInjector =
        BaseMainActivity_MembersInjector.create(provideMainPresenterProvider);
  }

  /**
   * Every call goes through the same cached provider, so all activities injected by one component
   * share one presenter; a new component gives a new presenter.
   */
  @Override
  public void inject(BaseMainActivity activity) {
    baseMainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainViewModule mainViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new one, but a missing application component throws
     * IllegalStateException naming that class.
     */
    public MainViewComponent build() {
      if (mainViewModule == null) {
        this.mainViewModule = new MainViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainViewComponent(this);
    }

    /**
     * checkNotNull rejects null, so a module set here cannot later be cleared back to the default.
     */
    public Builder mainViewModule(MainViewModule mainViewModule) {
      this.mainViewModule = Preconditions.checkNotNull(mainViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
