/*
 * Runs the app's presenters from its real component against a local BackendServer started for each
 * test. A small View class records the last VPN state name and user type it was told, so each test
 * can assert on what the presenter pushed. A lambda router stands in for navigation and records
 * the view class and bundle of each open request. The parallel lists it fills let a test read the
 * n-th navigation and its data together.
 */
package com.selrorex.presenter;

import android.os.Bundle;
import android.os.Looper;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.Backend;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.perapp.IPopcornMainFreeView;
import com.selrorex.app.perapp.IPromoItem;
import com.selrorex.app.perapp.PopcornMainFreePresenter;
import com.selrorex.backend.BackendServer;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.model.user.UserType;
import com.selrorex.view.IRemoveTimerPurchaseView;
import com.selrorex.view.IUserTypeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's presenters on the real graph, with the config loaded from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private BackendServer server;
    private ApplicationComponent c;
    /**
     * Index i here matches index i of data: both are filled by the same router call.
     */
    private final List<Class<? extends IView>> opened = new ArrayList<>();
    private final List<Bundle> data = new ArrayList<>();
    private final IViewRouter router = (view, bundle) -> {
        opened.add(view);
        data.add(bundle);
    };

    @Before
    public void setUp() {
        // The app is pointed at the server before the component is read, so the presenters use
        // this server.
        server = Backend.start();
        Backend.pointAppAt(server);
        c = Backend.app().getApplicationComponent();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void vpnStateIsToldToEveryAttachedViewAndReplayedToALateOne() {
        IVpnStatePresenter presenter = c.getVpnStatePresenter();
        View a = new View(), b = new View(), late = new View();
        presenter.attachView(a);
        presenter.attachView(b);
        // Attaching tells a view the current state at once, so a is Disconnected without any
        // event.
        assertEquals("Disconnected", a.vpn);
        c.getApplicationUseCase().setLocation(c.getApplicationUseCase().getLocations()[1]);
        c.getClientUseCase().connect(true);
        // Connecting arrives synchronously from connect, while Connected needs the looper to run.
        assertEquals("Connecting", b.vpn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", a.vpn);
        assertEquals("Connected", b.vpn);
        presenter.attachView(late);
        // A view attached after the change still receives the current state.
        assertEquals("Connected", late.vpn);

        presenter.detachView(a);
        c.getClientUseCase().disconnect(true);
        // a keeps its last value because it was detached before the disconnect.
        assertEquals("Connected", a.vpn);
        assertEquals("Disconnected", b.vpn);
    }

    @Test
    public void userTypeChangeIsReToldOnlyWhenTheTypeChanges() {
        View view = new View();
        c.getVpnTypePresenter().attachView(view);
        assertEquals(UserType.FREE, view.type);
        Backend.app().getUserUseCase().setType(UserType.TRIAL);
        assertEquals(UserType.TRIAL, view.type);
        // Cleared so that the next assertion shows whether the repeated TRIAL was told again.
        view.type = null;
        Backend.app().getUserUseCase().setType(UserType.TRIAL);
        assertNull(view.type);
        c.getVpnTypePresenter().detachView(view);
        Backend.app().getUserUseCase().setType(UserType.PREMIUM);
        // After detaching, the PREMIUM change no longer reaches the view.
        assertNull(view.type);
    }

    @Test
    public void removeTimerClickOpensThePurchaseWithTheConfigsId() {
        // Built by hand with the recording router, so its navigation lands in opened and data.
        // create and attachView come before any action.
        PopcornMainFreePresenter<IUserUseCase> presenter = new PopcornMainFreePresenter<>(router, c.getVpnStatePresenter(), c.getAdsUseCase(), c.getAnalyticsUseCase(), c.getEventsUseCase(), c.getApplicationUseCase(), c.getConfigUseCase(), c.getUserUseCase(), c.getClientUseCase());
        presenter.create();
        presenter.attachView(new View());
        presenter.removeTimer(null);
        assertEquals(IRemoveTimerPurchaseView.class, opened.get(0));
        // The product id is read back from the bundle the router received.
        assertEquals("remove_timer", IRemoveTimerPurchaseView.Router.getProductId(data.get(0)));

        // renew: without a running session timer the remove-timer flow opens, with one it restarts
        presenter.resetTimer();
        assertEquals(IRemoveTimerPurchaseView.class, opened.get(1));
        c.getApplicationUseCase().setLocation(c.getApplicationUseCase().getLocations()[1]);
        presenter.connect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.getClientUseCase().getState() instanceof VpnState.Connected);
        presenter.resetTimer();
        // Still two entries: with a running timer, resetTimer restarts it and opens nothing.
        assertEquals(2, opened.size());
    }

    /**
     * Implements both view interfaces so that one class serves the state, type and main-free
     * presenters. Only the VPN callbacks and onUserTypeChanged record anything.
     */
    private static final class View implements IPopcornMainFreeView, IUserTypeView {
        /**
         * Name of the last VPN callback; null until the first one.
         */
        String vpn;
        UserType type;

        public void onVpnConnected(VpnState.Connected state) { vpn = "Connected"; }
        public void onVpnDisconnected(VpnState.Disconnected state) { vpn = "Disconnected"; }
        public void onVpnConnecting(VpnState.Connecting state) { vpn = "Connecting"; }
        public void onVpnError(VpnState.Error state) { vpn = "Error"; }
        public void onUserTypeChanged(UserType type) { this.type = type; }
        public void onLocationChanged(ILocation location) { }
        public void addPromo(IPromoItem[] promoItems) { }
        public void onTimerTick(long leftTimeMillis) { }
        public void showBanner(IBannerAdView bannerAdView) { }
        public void showOnModeBanner(IBannerAdView bannerAdView) { }
        public void showRemoveTimer(boolean show) { }
        public void showTimer(boolean show) { }
    }
}
