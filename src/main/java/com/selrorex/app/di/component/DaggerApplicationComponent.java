/*
 * Implements ApplicationComponent by wiring one provider per binding and exposing those providers
 * through the interface methods. A caller obtains a Builder, supplies the module objects and calls
 * build(), which checks the required modules, fills in defaults for the optional ones and passes
 * the Builder to the constructor. initialize then creates every provider from the modules, handing
 * earlier providers to later factories so that dependencies resolve through them. Every provider
 * is wrapped by DoubleCheck, so each binding is created on the first get() and that instance is
 * returned from then on. The getters and inject read from the same providers, so objects reached
 * either way are identical.
 */
package com.selrorex.app.di.component;

import android.content.Context;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.VpnApplication_MembersInjector;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.AnalyticsModule_ProvideAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.AnalyticsModule_ProvideFacebookAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.AnalyticsModule_ProvideFirebaseAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.AnalyticsModule_ProvideGoogleAnalyticsUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationRepositoryFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideApplicationUseCaseFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideContextFactory;
import com.selrorex.app.di.module.ApplicationModule_ProvideCryptFactory;
import com.selrorex.app.di.module.BillingModule;
import com.selrorex.app.di.module.BillingModule_ProvideBillingUseCaseFactory;
import com.selrorex.app.di.module.BrowserPopupModule;
import com.selrorex.app.di.module.BrowserPopupModule_ProvideBrowserPopupLocalRepositoryFactory;
import com.selrorex.app.di.module.BrowserPopupModule_ProvideBrowserPopupRemoteRepositoryFactory;
import com.selrorex.app.di.module.BrowserPopupModule_ProvideBrowserPopupUseCaseFactory;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.ClientModule_ProvideVpnClientUseCaseFactory;
import com.selrorex.app.di.module.EventsModule;
import com.selrorex.app.di.module.EventsModule_ProvideEventsUseCaseFactory;
import com.selrorex.app.di.module.PopcornAdsModule;
import com.selrorex.app.di.module.PopcornAdsModule_ProvideAdsUseCaseFactory;
import com.selrorex.app.di.module.PopcornConfigModule;
import com.selrorex.app.di.module.PopcornConfigModule_ProvideConfigRemoteRepositoryFactory;
import com.selrorex.app.di.module.PopcornConfigModule_ProvideConfigUseCaseFactory;
import com.selrorex.app.di.module.PopcornConfigModule_ProvideLocalConfigRepositoryFactory;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.SettingsModule_ProvideSettingsRepositoryFactory;
import com.selrorex.app.di.module.SettingsModule_ProvideSettingsUseCaseFactory;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.UserModule_ProvideUserBillingUseCaseFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserLocalRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserRemoteRepositoryFactory;
import com.selrorex.app.di.module.UserModule_ProvideUserUseCaseFactory;
import com.selrorex.app.di.module.ViewModule;
import com.selrorex.app.di.module.ViewModule_ProvideVpnStatePresenterFactory;
import com.selrorex.app.di.module.ViewModule_ProvideVpnTypePresenterFactory;
import com.selrorex.app.model.analytics.FacebookAnalyticsUseCase;
import com.selrorex.app.model.analytics.FirebaseAnalyticsUseCase;
import com.selrorex.app.model.analytics.GoogleAnalyticsUseCase;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigLocalRepository;
import com.selrorex.app.perapp.IPopcornConfigRemoteRepository;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationRepository;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupLocalRepository;
import com.selrorex.model.browser_popup.IBrowserPopupRemoteRepository;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsRepository;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserBillingRemoteRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.IUserLocalRepository;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only provider fields and the members injector. All of them are assigned once in initialize
 * and never reassigned, so one component instance keeps exactly one object per binding.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Writes the component's shared objects into a VpnApplication's injectable fields. It is
   * assigned last in initialize because it needs sixteen of the providers.
   */
  private MembersInjector<VpnApplication> vpnApplicationMembersInjector;

  private Provider<IPopcornAdsUseCase> provideAdsUseCaseProvider;

  private Provider<IAnalyticsUseCase> provideAnalyticsUseCaseProvider;

  private Provider<IApplicationRepository> provideApplicationRepositoryProvider;

  private Provider<IApplicationUseCase> provideApplicationUseCaseProvider;

  private Provider<IBillingUseCase> provideBillingUseCaseProvider;

  private Provider<IBrowserPopupLocalRepository> provideBrowserPopupLocalRepositoryProvider;

  private Provider<IBrowserPopupRemoteRepository> provideBrowserPopupRemoteRepositoryProvider;

  private Provider<IBrowserPopupUseCase> provideBrowserPopupUseCaseProvider;

  private Provider<IPopcornConfigRemoteRepository> provideConfigRemoteRepositoryProvider;

  private Provider<IPopcornConfigUseCase> provideConfigUseCaseProvider;

  /**
   * Shared Context source. It is passed to the browser popup, Firebase analytics, billing, config,
   * user and settings factories, and because it is memoized all of them get the same instance.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Single ICrypt shared by the browser popup remote repository, both config repositories, the
   * user remote repository and the application injector.
   */
  private Provider<ICrypt> provideCryptProvider;

  private Provider<IEventsUseCase> provideEventsUseCaseProvider;

  private Provider<FacebookAnalyticsUseCase> provideFacebookAnalyticsUseCaseProvider;

  private Provider<FirebaseAnalyticsUseCase> provideFirebaseAnalyticsUseCaseProvider;

  private Provider<GoogleAnalyticsUseCase> provideGoogleAnalyticsUseCaseProvider;

  private Provider<IPopcornConfigLocalRepository> provideLocalConfigRepositoryProvider;

  private Provider<ISettingsRepository> provideSettingsRepositoryProvider;

  private Provider<ISettingsUseCase> provideSettingsUseCaseProvider;

  private Provider<IUserBillingUseCase> provideUserBillingUseCaseProvider;

  /**
   * The user local repository and the user remote repository are each passed to both the user
   * billing use case and the user use case, so those two use cases share the same repository
   * instances.
   */
  private Provider<IUserLocalRepository> provideUserLocalRepositoryProvider;

  private Provider<IUserBillingRemoteRepository> provideUserRemoteRepositoryProvider;

  private Provider<IUserUseCase> provideUserUseCaseProvider;

  private Provider<IVpnClientUseCase> provideVpnClientUseCaseProvider;

  private Provider<IVpnStatePresenter> provideVpnStatePresenterProvider;

  private Provider<IUserTypePresenter> provideVpnTypePresenterProvider;

  /**
   * Reached only through Builder.build(), after the required modules have been checked. The assert
   * runs only when assertions are enabled; without them, a null builder fails inside initialize
   * with a NullPointerException when it reads builder.applicationModule.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider must be assigned before any factory that takes it. A factory given a field that
   * is still unassigned receives null instead of a provider. That is why the crypt and context
   * providers come first, since many later factories need them, and why the user repositories are
   * set before both use cases built on them.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider memoizes the factory. The module's provide method is not called here;
    // it runs on the first get() and the result is reused after that for this component.
    this.provideCryptProvider = DoubleCheck.provider(ApplicationModule_ProvideCryptFactory.create(builder.applicationModule));
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideBrowserPopupLocalRepositoryProvider = DoubleCheck.provider(BrowserPopupModule_ProvideBrowserPopupLocalRepositoryFactory.create(builder.browserPopupModule, provideContextProvider));
    this.provideBrowserPopupRemoteRepositoryProvider = DoubleCheck.provider(BrowserPopupModule_ProvideBrowserPopupRemoteRepositoryFactory.create(builder.browserPopupModule, provideCryptProvider));
    // Takes the context provider and the two popup repository providers assigned just above, so
    // this line cannot move ahead of them.
    this.provideBrowserPopupUseCaseProvider = DoubleCheck.provider(BrowserPopupModule_ProvideBrowserPopupUseCaseFactory.create(builder.browserPopupModule, provideContextProvider, provideBrowserPopupLocalRepositoryProvider, provideBrowserPopupRemoteRepositoryProvider));
    this.provideAdsUseCaseProvider = DoubleCheck.provider(PopcornAdsModule_ProvideAdsUseCaseFactory.create(builder.popcornAdsModule));
    this.provideFirebaseAnalyticsUseCaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseAnalyticsUseCaseFactory.create(builder.analyticsModule, provideContextProvider));
    this.provideGoogleAnalyticsUseCaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideGoogleAnalyticsUseCaseFactory.create(builder.analyticsModule));
    this.provideFacebookAnalyticsUseCaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideFacebookAnalyticsUseCaseFactory.create(builder.analyticsModule));
    // Combines the three analytics providers assigned just above. Because they are memoized, this
    // aggregate and the application injector receive the same Firebase, Google and Facebook
    // instances. The Google and Facebook factories take only the module.
    this.provideAnalyticsUseCaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsUseCaseFactory.create(builder.analyticsModule, provideFirebaseAnalyticsUseCaseProvider, provideGoogleAnalyticsUseCaseProvider, provideFacebookAnalyticsUseCaseProvider));
    this.provideEventsUseCaseProvider = DoubleCheck.provider(EventsModule_ProvideEventsUseCaseFactory.create(builder.eventsModule));
    this.provideBillingUseCaseProvider = DoubleCheck.provider(BillingModule_ProvideBillingUseCaseFactory.create(builder.billingModule, provideContextProvider));
    this.provideApplicationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationRepositoryFactory.create(builder.applicationModule));
    this.provideApplicationUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationUseCaseFactory.create(builder.applicationModule, provideApplicationRepositoryProvider));
    this.provideLocalConfigRepositoryProvider = DoubleCheck.provider(PopcornConfigModule_ProvideLocalConfigRepositoryFactory.create(builder.popcornConfigModule, provideCryptProvider, provideContextProvider));
    this.provideConfigRemoteRepositoryProvider = DoubleCheck.provider(PopcornConfigModule_ProvideConfigRemoteRepositoryFactory.create(builder.popcornConfigModule, provideCryptProvider));
    this.provideConfigUseCaseProvider = DoubleCheck.provider(PopcornConfigModule_ProvideConfigUseCaseFactory.create(builder.popcornConfigModule, provideLocalConfigRepositoryProvider, provideConfigRemoteRepositoryProvider));
    this.provideUserLocalRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserLocalRepositoryFactory.create(builder.userModule, provideContextProvider));
    this.provideUserRemoteRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserRemoteRepositoryFactory.create(builder.userModule, provideCryptProvider));
    this.provideUserBillingUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUserBillingUseCaseFactory.create(builder.userModule, provideUserLocalRepositoryProvider, provideUserRemoteRepositoryProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsRepositoryFactory.create(builder.settingsModule, provideContextProvider));
    this.provideSettingsUseCaseProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsUseCaseFactory.create(builder.settingsModule, provideSettingsRepositoryProvider));
    this.provideVpnClientUseCaseProvider = DoubleCheck.provider(ClientModule_ProvideVpnClientUseCaseFactory.create(builder.clientModule));
    // The state presenter depends on the client provider from the line before. The type presenter
    // below depends on the user use case. Each presenter is therefore assigned after its source.
    this.provideVpnStatePresenterProvider = DoubleCheck.provider(ViewModule_ProvideVpnStatePresenterFactory.create(builder.viewModule, provideVpnClientUseCaseProvider));
    // Built from the same two user repository providers as the billing use case above. This
    // provider is not passed to the injector; VpnApplication reaches it only through the type
    // presenter.
    this.provideUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUserUseCaseFactory.create(builder.userModule, provideUserLocalRepositoryProvider, provideUserRemoteRepositoryProvider));
    this.provideVpnTypePresenterProvider = DoubleCheck.provider(ViewModule_ProvideVpnTypePresenterFactory.create(builder.viewModule, provideUserUseCaseProvider));
    // The sixteen providers are passed in a fixed positional order. Repositories, the context and
    // the user use case are not among them, only objects built on them.
    this.vpnApplicationMembersInjector = VpnApplication_MembersInjector.create(provideCryptProvider, provideBrowserPopupUseCaseProvider, provideAdsUseCaseProvider, provideAnalyticsUseCaseProvider, provideFirebaseAnalyticsUseCaseProvider, provideGoogleAnalyticsUseCaseProvider, provideFacebookAnalyticsUseCaseProvider, provideEventsUseCaseProvider, provideBillingUseCaseProvider, provideApplicationUseCaseProvider, provideConfigUseCaseProvider, provideUserBillingUseCaseProvider, provideSettingsUseCaseProvider, provideVpnClientUseCaseProvider, provideVpnStatePresenterProvider, provideVpnTypePresenterProvider);
  }

  /**
   * Delegates to the members injector, which reads the memoized providers. Injecting the same
   * application object twice writes the same instances again.
   */
  @Override
  public void inject(VpnApplication vpnApplication) {  
    vpnApplicationMembersInjector.injectMembers(vpnApplication);
  }

  /**
   * Each getter calls get() on its memoized provider. The first call creates the object, and every
   * later call on this component returns that same instance.
   */
  @Override
  public IBrowserPopupUseCase getBrowserPopupUseCase() {  
    return provideBrowserPopupUseCaseProvider.get();
  }

  /**
   * The ads use case takes nothing from the other providers; only the ads module is given to its
   * factory.
   */
  @Override
  public IPopcornAdsUseCase getAdsUseCase() {  
    return provideAdsUseCaseProvider.get();
  }

  @Override
  public IAnalyticsUseCase getAnalyticsUseCase() {  
    return provideAnalyticsUseCaseProvider.get();
  }

  @Override
  public IEventsUseCase getEventsUseCase() {  
    return provideEventsUseCaseProvider.get();
  }

  @Override
  public IBillingUseCase getBillingUseCase() {  
    return provideBillingUseCaseProvider.get();
  }

  @Override
  public IApplicationUseCase getApplicationUseCase() {  
    return provideApplicationUseCaseProvider.get();
  }

  @Override
  public IPopcornConfigUseCase getConfigUseCase() {  
    return provideConfigUseCaseProvider.get();
  }

  @Override
  public IUserUseCase getUserUseCase() {  
    return provideUserUseCaseProvider.get();
  }

  @Override
  public ISettingsUseCase getSettingsUseCase() {  
    return provideSettingsUseCaseProvider.get();
  }

  @Override
  public IVpnClientUseCase getClientUseCase() {  
    // Returns the same client instance that the VPN state presenter's factory receives, because
    // both use this one memoized provider.
    return provideVpnClientUseCaseProvider.get();
  }

  @Override
  public IVpnStatePresenter getVpnStatePresenter() {  
    return provideVpnStatePresenterProvider.get();
  }

  @Override
  public IUserTypePresenter getVpnTypePresenter() {  
    // Shares its user use case with getUserUseCase, because the presenter's factory is given the
    // same memoized provider.
    return provideVpnTypePresenterProvider.get();
  }

  /**
   * Collects module objects before build(). The setters can be called in any order, and a later
   * call for the same module replaces the earlier value.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private ApplicationModule applicationModule;

    private BillingModule billingModule;

    private BrowserPopupModule browserPopupModule;

    private ClientModule clientModule;

    private EventsModule eventsModule;

    private PopcornAdsModule popcornAdsModule;

    private PopcornConfigModule popcornConfigModule;

    private SettingsModule settingsModule;

    private UserModule userModule;

    private ViewModule viewModule;

    /**
     * Private, so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {  
    }

    /**
     * Checks modules in a fixed order and throws IllegalStateException naming the first required
     * module that is missing. For example, if both the application and billing modules are unset,
     * only the application module is reported.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {  
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (browserPopupModule == null) {  
        throw new IllegalStateException(BrowserPopupModule.class.getCanonicalName() + " must be set");
      }
      if (popcornAdsModule == null) {  
        throw new IllegalStateException(PopcornAdsModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {  
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      // A missing events module is replaced with a default one instead of being rejected, unlike
      // the required modules.
      if (eventsModule == null) {  
        this.eventsModule = new EventsModule();
      }
      if (billingModule == null) {  
        throw new IllegalStateException(BillingModule.class.getCanonicalName() + " must be set");
      }
      if (popcornConfigModule == null) {  
        throw new IllegalStateException(PopcornConfigModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {  
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (settingsModule == null) {  
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      // The client and view modules also fall back to defaults. This writes into the Builder, so a
      // second build() reuses these default objects.
      if (clientModule == null) {  
        this.clientModule = new ClientModule();
      }
      if (viewModule == null) {  
        this.viewModule = new ViewModule();
      }
      // Each build() call creates a separate component with its own memoized providers. Objects
      // are shared within one component only, not across builds.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, so a null module fails at the
     * call instead of later in build(). Each returns this so calls can be chained.
     */
    public Builder browserPopupModule(BrowserPopupModule browserPopupModule) {  
      this.browserPopupModule = Preconditions.checkNotNull(browserPopupModule);
      return this;
    }

    public Builder popcornAdsModule(PopcornAdsModule popcornAdsModule) {  
      this.popcornAdsModule = Preconditions.checkNotNull(popcornAdsModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * Passing an events module here overrides the default that build() would otherwise create.
     */
    public Builder eventsModule(EventsModule eventsModule) {  
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {  
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder popcornConfigModule(PopcornConfigModule popcornConfigModule) {  
      this.popcornConfigModule = Preconditions.checkNotNull(popcornConfigModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {  
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {  
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * As with events, an explicit client or view module takes the place of the default that
     * build() would create.
     */
    public Builder clientModule(ClientModule clientModule) {  
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder viewModule(ViewModule viewModule) {  
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
