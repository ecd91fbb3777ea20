/*
 * Presents the main screen for free users on top of the shared main-type presenter, adding a
 * session timer, a remove-timer entry and ad banners. Three view states built in create hold the
 * remove-timer flow, the timer's visibility together with the connection status, and the time
 * left. Config loads and VPN client callbacks update these states, and each attached view gets all
 * three plus the current banners. Renewing or removing the timer opens a view chosen by the
 * remove-timer flow in the current config.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.selrorex.model.analytics.Event;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.IPremiumView;
import com.selrorex.view.IRemoveTimerPremiumView;
import com.selrorex.view.IRemoveTimerPurchaseView;
import com.selrorex.view.IRemoveTimerReferrerView;

public final class PopcornMainFreePresenter<UUC extends IUserUseCase> extends PopcornMainTypePresenter<IPopcornMainFreeView, UUC> implements IPopcornMainFreePresenter, IPopcornConfigUseCase.Observer, IVpnClientUseCase.Observer {

    /**
     * Reported to analytics as the current screen while a view is attached; null is reported on
     * detach.
     */
    private static final String SCREEN_NAME = "VpnFreeView";

    @NonNull
    private final IPopcornAdsUseCase adsUseCase;

    @Nullable
    private IPopcornMainFreeView.RemoveTimerViewState removeTimerViewState;

    @Nullable
    private IPopcornMainFreeView.TimerViewState timerViewState;

    @Nullable
    private IPopcornMainFreeView.TimerTickViewState timerTickViewState;

    public PopcornMainFreePresenter(
            @NonNull IViewRouter viewRouter,
            @NonNull IVpnStatePresenter vpnPresenter,
            @NonNull IPopcornAdsUseCase adsUseCase,
            @NonNull IAnalyticsUseCase analyticsUseCase,
            @NonNull IEventsUseCase eventsUseCase,
            @NonNull IApplicationUseCase applicationUseCase,
            @NonNull IPopcornConfigUseCase configUseCase,
            @NonNull UUC userUseCase,
            @NonNull IVpnClientUseCase clientUseCase
    ) {
        super(viewRouter, vpnPresenter, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
        this.adsUseCase = adsUseCase;
    }

    @Override
    public void create() {
        super.create();
        removeTimerViewState = new IPopcornMainFreeView.RemoveTimerViewState(this, configUseCase.getConfig().getTimerConfig().getRemoveTimerFlow());
        // Connected is taken from the client state at creation and kept current by
        // onVpnClientStateChanged; visibility comes from the timer config.
        timerViewState = new IPopcornMainFreeView.TimerViewState(this, clientUseCase.getState() instanceof VpnState.Connected, configUseCase.getConfig().getTimerConfig().isEnabled());
        timerTickViewState = new IPopcornMainFreeView.TimerTickViewState(this, clientUseCase.getSessionTimerLeftTimeMillis());
        // Registered only after the states exist, because both callbacks write to them.
        configUseCase.register(this);
        clientUseCase.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistered before the states are nulled, so no callback reaches a cleared state.
        configUseCase.unregister(this);
        clientUseCase.unregister(this);
        removeTimerViewState = null;
        timerViewState = null;
        timerTickViewState = null;
    }

    @Override
    public void premiumAccount(@Nullable String source) {
        // The source is passed into the event-name pattern, so each entry point is reported as its
        // own premium click event.
        analyticsUseCase.event(Event.CATEGORY_PREMIUM, Event.format("premium%s_click", source));
        viewRouter.openView(IPremiumView.class, null);
    }

    @Override
    public void resetTimer() {
        eventUseCase.event(IEvent.Name.RENEW_FREE_SESSION_CLICKED);
        // If the client does not reset the session timer, the user is sent to the remove-timer
        // flow instead.
        if (!clientUseCase.resetSessionTimer()) {
            openRemoveTimerView();
        }
    }

    @Override
    public void removeTimer(@Nullable String source) {
        analyticsUseCase.event(Event.CATEGORY_REMOVE_TIMER, Event.format("remove_timer%s_click", source));
        openRemoveTimerView();
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        // After the base class handles the new config, the timer states follow its timer settings.
        // The banners are fetched again from the ads use case only if a view is attached.
        super.onConfigLoaded(config);
        removeTimerViewState.setFlow(config.getTimerConfig().getRemoveTimerFlow()).apply();
        timerViewState.setShow(config.getTimerConfig().isEnabled()).apply();
        IPopcornMainFreeView view = getView();
        if (view != null) {
            view.showBanner(adsUseCase.getBannerAdView());
            view.showOnModeBanner(adsUseCase.getOnModeBannerAdView());
        }
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        timerViewState.setConnected(state instanceof VpnState.Connected).apply();
    }

    @Override
    public void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis) {
        // Only the time left is used; the duration and warning values are ignored.
        timerTickViewState.setLeftTimeMillis(leftMillis).apply();
    }

    @Override
    protected void onViewAttached(@NonNull IPopcornMainFreeView view) {
        super.onViewAttached(view);
        analyticsUseCase.screen(SCREEN_NAME);
        removeTimerViewState.apply(view);
        timerViewState.apply(view);
        timerTickViewState.apply(view);
        view.showBanner(adsUseCase.getBannerAdView());
        view.showOnModeBanner(adsUseCase.getOnModeBannerAdView());
    }

    @Override
    protected void onViewDetached(@NonNull IPopcornMainFreeView view) {
        super.onViewDetached(view);
        analyticsUseCase.screen(null);
        // Both banners are set to null on detach, matching the two calls made on attach.
        view.showBanner(null);
        view.showOnModeBanner(null);
    }

    private void openRemoveTimerView() {
        // Read from the current config on each call, so a config loaded later changes the route.
        // Any flow other than the three handled opens no view.
        RemoveTimerFlow flow = configUseCase.getConfig().getTimerConfig().getRemoveTimerFlow();
        if (RemoveTimerFlow.REFERRER == flow) {
            viewRouter.openView(IRemoveTimerReferrerView.class, null);
        } else if (RemoveTimerFlow.PURCHASE == flow) {
            // The purchase view gets the active remove-timer id from the billing config; the
            // premium branch below passes the premium remove-timer id instead.
            IRemoveTimerPurchaseView.Router.open(viewRouter, configUseCase.getConfig().getBillingConfig().getActiveRemoveTimerId());
        } else if (RemoveTimerFlow.PREMIUM == flow) {
            IRemoveTimerPremiumView.Router.open(viewRouter, configUseCase.getConfig().getBillingConfig().getActivePremiumRemoveTimerId());
        }
    }
}
