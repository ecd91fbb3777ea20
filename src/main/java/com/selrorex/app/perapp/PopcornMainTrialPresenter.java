/*
 * Drives the main screen for trial users. On top of the shared main-screen behaviour, it keeps a
 * session timer and a banner ad in step with the VPN client and the remote config. create builds
 * two timer view states from the client's current state and the config, then registers as an
 * observer of both. The callbacks update those states and apply them, and attaching a view replays
 * them and shows the banner. destroy unregisters and drops the states, so callbacks are only
 * expected between create and destroy.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.selrorex.model.analytics.IAnalyticsUseCase;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.IVpnStatePresenter;
import com.selrorex.view.IPremiumView;

public final class PopcornMainTrialPresenter<UUC extends IUserUseCase> extends PopcornMainTypePresenter<IPopcornMainTrialView, UUC> implements IPopcornMainTrialPresenter, IPopcornConfigUseCase.Observer, IVpnClientUseCase.Observer {

    /**
     * Screen name reported to analytics on attach; detaching reports null in its place.
     */
    private static final String SCREEN_NAME = "VpnTrialView";

    /**
     * Source of the banner view; the base class does not hold it, so it is kept here.
     */
    private final IPopcornAdsUseCase adsUseCase;

    /**
     * Holds whether the timer is shown and whether the client is connected; it is null before
     * create and after destroy.
     */
    private IPopcornMainTrialView.TimerViewState timerViewState;
    /**
     * Remaining session time, refreshed on every client timer tick.
     */
    private IPopcornMainTrialView.TimerTickViewState timerTickViewState;

    public PopcornMainTrialPresenter(@NonNull IViewRouter viewRouter,
                                     @NonNull IVpnStatePresenter vpnStatePresenter,
                                     @NonNull IPopcornAdsUseCase adsUseCase,
                                     @NonNull IAnalyticsUseCase analyticsUseCase,
                                     @NonNull IEventsUseCase eventsUseCase,
                                     @NonNull IApplicationUseCase applicationUseCase,
                                     @NonNull IPopcornConfigUseCase configUseCase,
                                     @NonNull UUC userUseCase,
                                     @NonNull IVpnClientUseCase clientUseCase) {
        super(viewRouter, vpnStatePresenter, analyticsUseCase, eventsUseCase, applicationUseCase, configUseCase, userUseCase, clientUseCase);
        this.adsUseCase = adsUseCase;
    }

    @Override
    public void create() {
        super.create();
        // Seeded from the current client state and config so that a view attached before any
        // callback still sees real values; connected is true only for a VpnState.Connected state.
        timerViewState = new IPopcornMainTrialView.TimerViewState(this, clientUseCase.getState() instanceof VpnState.Connected, configUseCase.getConfig().getTimerConfig().isEnabled());
        timerTickViewState = new IPopcornMainTrialView.TimerTickViewState(this, clientUseCase.getSessionTimerLeftTimeMillis());
        // Registration comes after both states exist, because every callback writes to one of
        // them.
        configUseCase.register(this);
        clientUseCase.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        configUseCase.unregister(this);
        clientUseCase.unregister(this);
        timerViewState = null;
        timerTickViewState = null;
    }

    @Override
    public void premiumAccount() {
        viewRouter.openView(IPremiumView.class, null);
    }

    @Override
    public void onConfigLoaded(@NonNull PopcornConfig config) {
        // super refreshes the promo list; the timer's visibility then follows the new config's
        // flag, and the banner is requested again for the attached view, if there is one.
        super.onConfigLoaded(config);
        timerViewState.setShow(config.getTimerConfig().isEnabled()).apply();
        IPopcornMainTrialView view = getView();
        // getView is null while no view is attached; onViewAttached shows the banner later in that
        // case.
        if (view != null) {
            view.showBanner(adsUseCase.getBannerAdView());
        }
    }

    @Override
    public void onVpnClientStateChanged(@NonNull VpnState state) {
        // Any state other than Connected, a connecting state included, marks the timer as not
        // connected.
        timerViewState.setConnected(state instanceof VpnState.Connected).apply();
    }

    @Override
    public void onVpnClientTimerTick(long durationMillis, long leftTimeMillis, long warningMillis) {
        // Only the remaining time is used; the duration and warning arguments are ignored.
        timerTickViewState.setLeftTimeMillis(leftTimeMillis).apply();
    }

    @Override
    protected void onViewAttached(@NonNull IPopcornMainTrialView view) {
        super.onViewAttached(view);
        analyticsUseCase.screen(SCREEN_NAME);
        // Replays both timer states so that a newly attached view starts from current values.
        timerViewState.apply(view);
        timerTickViewState.apply(view);
        view.showBanner(adsUseCase.getBannerAdView());
    }

    @Override
    protected void onViewDetached(@NonNull IPopcornMainTrialView view) {
        super.onViewDetached(view);
        analyticsUseCase.screen(null);
        // Passes null to showBanner in place of the banner given on attach.
        view.showBanner(null);
    }
}
