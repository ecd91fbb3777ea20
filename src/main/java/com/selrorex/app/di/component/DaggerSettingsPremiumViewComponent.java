/*
 * Builds the object graph for a SettingsPremiumFragment on top of an ApplicationComponent. A
 * Builder gathers the required parent component and an optional module, and build() creates this
 * component from them. In initialize(), three adapters that fetch shared objects from the parent
 * are passed to the module's presenter factory. That factory is memoized so inject() gives each
 * fragment the same presenter.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsPremiumViewModule;
import com.selrorex.app.di.module.SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.view.SettingsPremiumFragment;
import com.selrorex.app.view.SettingsPremiumFragment_MembersInjector;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsPremiumPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsPremiumViewComponent implements SettingsPremiumViewComponent {
  /**
   * Not cached: each get() on these three adapters calls the matching ApplicationComponent method
   * again.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  /**
   * DoubleCheck keeps the first presenter it obtains, so every get() after the first on this
   * component returns that same object.
   */
  private Provider<ISettingsPremiumPresenter> provideSettingsPremiumPresenterProvider;

  private MembersInjector<SettingsPremiumFragment> settingsPremiumFragmentMembersInjector;

  private DaggerSettingsPremiumViewComponent(Builder builder) {
    // Only checked with assertions enabled; the private constructor is reached solely through
    // build(), which passes the builder itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required: the presenter factory is created from the three parent
   * providers' current field values, so they must be set first, and the members injector in turn
   * needs the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Copied from the builder when the adapter is constructed, so the parent component is
          // fixed for the life of this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // Turns a null answer from the parent into a NullPointerException with this message,
            // so the presenter never receives null.
            return Preconditions.checkNotNull(
                applicationComponent.getVpnStatePresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getConfigUseCaseProvider =
        new Factory<IPopcornConfigUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IPopcornConfigUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getConfigUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSettingsUseCaseProvider =
        new Factory<ISettingsUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ISettingsUseCase get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSettingsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module comes from the Builder or the default created in build(); the factory passes it
    // values from the three providers, and the DoubleCheck wrapper means this runs once.
    this.provideSettingsPremiumPresenterProvider =
        DoubleCheck.provider(
            SettingsPremiumViewModule_ProvideSettingsPremiumPresenterFactory.create(
                builder.settingsPremiumViewModule,
                getVpnStatePresenterProvider,
                getConfigUseCaseProvider,
                getSettingsUseCaseProvider));

    this.settingsPremiumFragmentMembersInjector =
        SettingsPremiumFragment_MembersInjector.create(provideSettingsPremiumPresenterProvider);
  }

  /**
   * Sets the fragment's presenter from the memoized provider, so several fragments injected via
   * one component share it.
   */
  @Override
  public void inject(SettingsPremiumFragment fragment) {
    settingsPremiumFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsPremiumViewModule settingsPremiumViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is filled in with a new instance when absent, while a missing
     * ApplicationComponent throws IllegalStateException, e.g. builder().build() on a fresh
     * builder.
     */
    public SettingsPremiumViewComponent build() {
      if (settingsPremiumViewModule == null) {
        this.settingsPremiumViewModule = new SettingsPremiumViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsPremiumViewComponent(this);
    }

    public Builder settingsPremiumViewModule(SettingsPremiumViewModule settingsPremiumViewModule) {
      // Rejects null with a NullPointerException here; to get the default module, skip this call
      // instead.
      this.settingsPremiumViewModule = Preconditions.checkNotNull(settingsPremiumViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
