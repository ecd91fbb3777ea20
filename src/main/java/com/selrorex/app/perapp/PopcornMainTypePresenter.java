/*
 * Base presenter for the main screen variants. It holds the use cases that the subclasses share
 * and turns user actions into VPN client calls or into navigation, which logs a click event. It
 * also mirrors the selected location and the promo items into the attached view. create seeds the
 * location state and registers for application changes, and destroy undoes both. Attaching a view
 * hands it to the shared VPN state presenter and pushes the current promos, and a config reload
 * refreshes the promos of any attached view. Overrides of the lifecycle and config methods need to
 * call super, because the location state and registrations are private here.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IMainTypePresenter;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.IDisconnectView;
import com.selrorex.view.IMainTypeView;
import com.selrorex.view.IRateView;
import com.selrorex.view.IShareView;
import com.selrorex.view.IWhatIsMyIpView;

public abstract class PopcornMainTypePresenter<V extends IPopcornMainTypeView, UUC extends IUserUseCase> extends SinglePresenter<V> implements IMainTypePresenter<V>, IApplicationUseCase.Observer, IPopcornConfigUseCase.Observer {

    protected final IViewRouter viewRouter;
    protected final IVpnStatePresenter vpnStatePresenter;
    protected final IAnalyticsUseCase analyticsUseCase;
    protected final IEventsUseCase eventUseCase;
    protected final IApplicationUseCase applicationUseCase;
    protected final IPopcornConfigUseCase configUseCase;
    protected final UUC userUseCase;
    protected final IVpnClientUseCase clientUseCase;

    /**
     * Selected location as shown to the view; created in create and set to null in destroy.
     */
    private IMainTypeView.LocationViewState<V> locationViewState;

    public PopcornMainTypePresenter(@NonNull IViewRouter viewRouter, @NonNull IVpnStatePresenter vpnStatePresenter, @NonNull IAnalyticsUseCase analyticsUseCase, @NonNull IEventsUseCase eventUseCase, @NonNull IApplicationUseCase applicationUseCase, @NonNull IPopcornConfigUseCase configUseCase, @NonNull UUC userUseCase, @NonNull IVpnClientUseCase clientUseCase) {
        this.viewRouter = viewRouter;
        this.vpnStatePresenter = vpnStatePresenter;
        this.analyticsUseCase = analyticsUseCase;
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.configUseCase = configUseCase;
        this.userUseCase = userUseCase;
        this.clientUseCase = clientUseCase;
    }

    @Override
    public void create() {
        super.create();
        // Seeded with the current location so that a view attached before any onLocationChanged
        // still shows it.
        locationViewState = new IMainTypeView.LocationViewState<V>(this, applicationUseCase.getLocation());
        applicationUseCase.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        applicationUseCase.unregister(this);
        locationViewState = null;
    }

    @Override
    public void connect() {
        clientUseCase.connect(true);
    }

    @Override
    public void disconnect() {
        // The disconnect alert opens only when all three conditions hold: the client is Connected,
        // the user is free, and the config enables the alert. Otherwise, for example for a premium
        // user or while still connecting, the client disconnects directly.
        if (clientUseCase.getState() instanceof VpnState.Connected
                && UserType.isFree(userUseCase.getUser().getType())
                && configUseCase.getConfig().getPreferencesConfig().getDisconnectAlertConfig().isEnable()) {
            viewRouter.openView(IDisconnectView.class, null);
        } else {
            clientUseCase.disconnect(true);
        }
    }

    @Override
    public void share() {
        // Each navigation action logs its click event before it opens the target screen.
        eventUseCase.event(IEvent.Name.SHARE_CLICKED);
        viewRouter.openView(IShareView.class, null);
    }

    @Override
    public void whatIsMyIp() {
        eventUseCase.event(IEvent.Name.WHAT_IS_MY_IP_CLICKED);
        viewRouter.openView(IWhatIsMyIpView.class, null);
    }

    @Override
    public void encourageUs() {
        eventUseCase.event(IEvent.Name.ENCOURAGE_US_CLICKED);
        viewRouter.openView(IRateView.class, null);
    }

    //region IApplicationUseCase.Observer
    @Override
    public void onLocationsChanged(@Nullable ILocation[] locations) {

    }

    /**
     * Only the selected location reaches the view; the location list and rate callbacks above and
     * below do nothing here.
     */
    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        // A null location is passed to the view state as it is.
        locationViewState.setLocation(location).apply();
    }

    @Override
    public void onRateChanged(@NonNull Rate rate) {
    }
    //endregion

    @Override
    protected void onViewAttached(@NonNull V view) {
        super.onViewAttached(view);
        // The same view is detached from the VPN state presenter in onViewDetached.
        vpnStatePresenter.attachView(view);
        locationViewState.apply(view);
        // Promo items come from the config current at attach time.
        view.addPromo(configUseCase.getConfig().getPromoItems());
    }

    @Override
    protected void onViewDetached(@NonNull V view) {
        super.onViewDetached(view);
        vpnStatePresenter.detachView(view);
        // A null list leaves the detached view's promo rows as they are.
        view.addPromo(null);
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        // With no view attached there is nothing to refresh; onViewAttached pushes the promos
        // later.
        IPopcornMainTypeView view = getView();
        if (view != null) {
            view.addPromo(configUseCase.getConfig().getPromoItems());
        }
    }
}
