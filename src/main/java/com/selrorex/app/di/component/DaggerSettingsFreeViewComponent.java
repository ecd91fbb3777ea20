/*
 * Builds the object graph for a SettingsFreeFragment on top of an ApplicationComponent. The
 * Builder collects the parent component and an optional module, and build() hands both to this
 * component. initialize() then chains providers: three adapters that pull shared objects from the
 * parent feed the module's presenter factory. The cached result of that factory is what inject()
 * places into the fragment.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsFreeViewModule;
import com.selrorex.app.di.module.SettingsFreeViewModule_ProvideSettingsFreePresenterFactory;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.view.SettingsFreeFragment;
import com.selrorex.app.view.SettingsFreeFragment_MembersInjector;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsFreePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsFreeViewComponent implements SettingsFreeViewComponent {
  /**
   * Each of the three parent-backed providers asks the ApplicationComponent again on every get()
   * and keeps no value of its own.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  /**
   * Wrapped in DoubleCheck, so the first presenter built is kept and every later get() on this
   * component returns that same instance.
   */
  private Provider<ISettingsFreePresenter> provideSettingsFreePresenterProvider;

  private MembersInjector<SettingsFreeFragment> settingsFreeFragmentMembersInjector;

  private DaggerSettingsFreeViewComponent(Builder builder) {
    // The assert only runs when assertions are enabled; build() is the sole caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the three parent providers must be assigned before the presenter factory is
   * created, because create() receives their current field values and would otherwise get null;
   * the members injector likewise needs the presenter provider already set.
   */
  private void initialize(final Builder builder) {

    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Read from the builder once, when this factory is created, so later changes to the
          // builder do not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // A null from the parent fails here with a NullPointerException carrying the message
            // below, instead of reaching the presenter.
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

    // The factory's get() calls into the module with values drawn from the three providers, and
    // DoubleCheck ensures that happens at most once per component.
    this.provideSettingsFreePresenterProvider =
        DoubleCheck.provider(
            SettingsFreeViewModule_ProvideSettingsFreePresenterFactory.create(
                builder.settingsFreeViewModule,
                getVpnStatePresenterProvider,
                getConfigUseCaseProvider,
                getSettingsUseCaseProvider));

    this.settingsFreeFragmentMembersInjector =
        SettingsFreeFragment_MembersInjector.create(provideSettingsFreePresenterProvider);
  }

  /**
   * Fragments injected through one component instance share one presenter; building a new
   * component yields a new presenter.
   */
  @Override
  public void inject(SettingsFreeFragment fragment) {
    settingsFreeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsFreeViewModule settingsFreeViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module falls back to a new instance, but a missing ApplicationComponent stops the build:
     * builder().build() with nothing set always throws IllegalStateException.
     */
    public SettingsFreeViewComponent build() {
      if (settingsFreeViewModule == null) {
        this.settingsFreeViewModule = new SettingsFreeViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFreeViewComponent(this);
    }

    public Builder settingsFreeViewModule(SettingsFreeViewModule settingsFreeViewModule) {
      // Passing null throws NullPointerException at once rather than falling back to the default
      // module in build().
      this.settingsFreeViewModule = Preconditions.checkNotNull(settingsFreeViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
