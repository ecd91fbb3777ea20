/*
 * Declares the app-wide object graph: the eleven modules listed below supply the bindings, inject
 * fills a VpnApplication's fields, and the getters hand out use cases and presenters to code that
 * holds the component. The @PerApp scope marks this component as the owner of its scoped objects,
 * so callers that share one component instance share those objects.
 */
package com.selrorex.app.di.component;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.PerApp;
import com.selrorex.app.di.module.AnalyticsModule;
import com.selrorex.app.di.module.ApplicationModule;
import com.selrorex.app.di.module.BillingModule;
import com.selrorex.app.di.module.BrowserPopupModule;
import com.selrorex.app.di.module.ClientModule;
import com.selrorex.app.di.module.EventsModule;
import com.selrorex.app.di.module.PopcornAdsModule;
import com.selrorex.app.di.module.PopcornConfigModule;
import com.selrorex.app.di.module.SettingsModule;
import com.selrorex.app.di.module.UserModule;
import com.selrorex.app.di.module.ViewModule;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.browser_popup.IBrowserPopupUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IUserTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;

import dagger.Component;

@PerApp
@Component(modules = {BrowserPopupModule.class, PopcornAdsModule.class, AnalyticsModule.class, EventsModule.class
        , BillingModule.class, ApplicationModule.class, PopcornConfigModule.class, UserModule.class
        , SettingsModule.class, ClientModule.class, ViewModule.class})
public interface ApplicationComponent {

    // Fills the injectable fields of an existing VpnApplication. It creates no application object,
    // so it must be called with an instance that is already constructed.
    void inject(VpnApplication vpnApplication);

    IBrowserPopupUseCase getBrowserPopupUseCase();

    IPopcornAdsUseCase getAdsUseCase();

    IAnalyticsUseCase getAnalyticsUseCase();

    IEventsUseCase getEventsUseCase();

    IBillingUseCase getBillingUseCase();

    IApplicationUseCase getApplicationUseCase();

    IPopcornConfigUseCase getConfigUseCase();

    IUserUseCase getUserUseCase();

    ISettingsUseCase getSettingsUseCase();

    IVpnClientUseCase getClientUseCase();

    IVpnStatePresenter getVpnStatePresenter();

    // Returns the user-type presenter even though the method name says Vpn type; callers look it
    // up by this name.
    IUserTypePresenter getVpnTypePresenter();
}
