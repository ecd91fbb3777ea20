/*
 * Builds the settings activity's object graph from a SettingsViewModule and a required
 * ApplicationComponent, both gathered by the nested Builder. initialize creates two factories that
 * ask the application component for the shared presenters on each get, wraps the settings
 * presenter factory built from them in a cache, and hands that cached provider to the activity's
 * members injector. The assignment order matters because each step reads fields set by the one
 * before, and inject only runs the injector built here.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.app.di.module.SettingsViewModule_ProvideSettingsPresenterFactory;
import com.selrorex.app.view.SettingsActivity;
import com.selrorex.app.view.SettingsActivity_MembersInjector;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the settings activity to a presenter built from the VPN state and user type presenters
 * taken from the application component.
 */
public final class DaggerSettingsViewComponent implements SettingsViewComponent {
  /**
   * Holds no instance itself; each get() is a fresh call on the application component.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IUserTypePresenter> getVpnTypePresenterProvider;

  private Provider<ISettingsPresenter> provideSettingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  /**
   * Only Builder.build calls this, after the module has been defaulted and the application
   * component checked.
   */
  private DaggerSettingsViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures builder.applicationComponent once at creation; a null from getVpnStatePresenter
    // throws NullPointerException with the message below.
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

    // Backs the IUserTypePresenter binding with the application component's getVpnTypePresenter.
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
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            SettingsViewModule_ProvideSettingsPresenterFactory.create(
                builder.settingsViewModule,
                getVpnStatePresenterProvider,
                getVpnTypePresenterProvider));

    // Needs provideSettingsPresenterProvider already assigned; placed earlier, create would be
    // given null.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(provideSettingsPresenterProvider);
  }

  /**
   * Each injection asks the cached provider, so activities injected through one component instance
   * receive the same presenter.
   */
  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SettingsViewModule settingsViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * An unset module gets a default instance; an unset application component makes build throw
     * IllegalStateException.
     */
    public SettingsViewComponent build() {
      if (settingsViewModule == null) {
        this.settingsViewModule = new SettingsViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsViewComponent(this);
    }

    /**
     * A null argument throws at once through checkNotNull instead of falling back to the default
     * module.
     */
    public Builder settingsViewModule(SettingsViewModule settingsViewModule) {
      this.settingsViewModule = Preconditions.checkNotNull(settingsViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
