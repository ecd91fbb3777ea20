/*
 * Builds the object graph for a SettingsTrialFragment on top of an ApplicationComponent. The
 * Builder receives the required parent component and an optional module, and build() creates the
 * component. initialize() links three parent-backed adapters into the module's presenter factory.
 * That factory is then cached, and inject() hands the cached presenter to the fragment.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.di.module.SettingsTrialViewModule;
import com.selrorex.app.di.module.SettingsTrialViewModule_ProvideSettingsTrialPresenterFactory;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.view.SettingsTrialFragment;
import com.selrorex.app.view.SettingsTrialFragment_MembersInjector;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.presenter.ISettingsTrialPresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsTrialViewComponent implements SettingsTrialViewComponent {
  /**
   * These three providers forward to the ApplicationComponent on every get(), holding no cached
   * value.
   */
  private Provider<IVpnStatePresenter> getVpnStatePresenterProvider;

  private Provider<IPopcornConfigUseCase> getConfigUseCaseProvider;

  private Provider<ISettingsUseCase> getSettingsUseCaseProvider;

  /**
   * Held behind DoubleCheck, which stores the first presenter created and returns it from every
   * following get() on this component.
   */
  private Provider<ISettingsTrialPresenter> provideSettingsTrialPresenterProvider;

  private MembersInjector<SettingsTrialFragment> settingsTrialFragmentMembersInjector;

  private DaggerSettingsTrialViewComponent(Builder builder) {
    // Effective only with assertions enabled; build() is the only caller and passes the builder
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keep this order: the presenter factory captures the three parent providers when created, so
   * assigning them later would hand it nulls; the members injector is built last because it needs
   * the presenter provider.
   */
  private void initialize(final Builder builder) {

    this.getVpnStatePresenterProvider =
        new Factory<IVpnStatePresenter>() {
          // Taken from the builder when this adapter is created; edits to the builder afterwards
          // have no effect here.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public IVpnStatePresenter get() {
            // If the parent returns null, this throws NullPointerException with the message below
            // instead of passing null on.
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

    // The factory calls the module with values from the three providers; DoubleCheck limits that
    // call to the first request on this component.
    this.provideSettingsTrialPresenterProvider =
        DoubleCheck.provider(
            SettingsTrialViewModule_ProvideSettingsTrialPresenterFactory.create(
                builder.settingsTrialViewModule,
                getVpnStatePresenterProvider,
                getConfigUseCaseProvider,
                getSettingsUseCaseProvider));

    this.settingsTrialFragmentMembersInjector =
        SettingsTrialFragment_MembersInjector.create(provideSettingsTrialPresenterProvider);
  }

  /**
   * Every fragment injected through one component instance gets the same presenter; a separate
   * component gives a separate one.
   */
  @Override
  public void inject(SettingsTrialFragment fragment) {
    settingsTrialFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsTrialViewModule settingsTrialViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * An absent module is replaced with a new instance, but an absent ApplicationComponent throws
     * IllegalStateException: builder().build() alone always fails.
     */
    public SettingsTrialViewComponent build() {
      if (settingsTrialViewModule == null) {
        this.settingsTrialViewModule = new SettingsTrialViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsTrialViewComponent(this);
    }

    public Builder settingsTrialViewModule(SettingsTrialViewModule settingsTrialViewModule) {
      // A null argument throws NullPointerException immediately; the default module is only used
      // when this setter is never called.
      this.settingsTrialViewModule = Preconditions.checkNotNull(settingsTrialViewModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
