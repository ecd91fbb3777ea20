package com.selrorex.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.EmptyAddressError;
import com.selrorex.app.Backend;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.billing.BillingUseCase;
import com.selrorex.model.billing.IBillingUseCase;
import com.selrorex.model.billing.Purchase;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.model.client.TimerConfig;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.client.VpnClientUseCase;
import com.selrorex.model.client.IVpnClientUseCase;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.events.InterstitialEventAction;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.ISettingsUseCase;
import com.selrorex.model.settings.Settings;
import com.selrorex.model.settings.SettingsRepository;
import com.selrorex.model.settings.SettingsUseCase;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserBillingRemoteRepository;
import com.selrorex.model.user.UserBillingUseCase;
import com.selrorex.model.user.UserLocalRepository;
import com.selrorex.model.user.UserType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseCasesTest {
    private final Context context = Backend.app();
    private final List<String> told = new ArrayList<>();

    @Test
    public void settingsAreStoredAndObserversTold() {
        Settings defaults = new Settings("1.0");
        SettingsUseCase settings = new SettingsUseCase(new SettingsRepository(context, defaults));
        settings.register(new ISettingsUseCase.Observer() {
            public void onOneClickConnectChanged(@NonNull ISettings s, boolean value) {
                told.add("oneClick " + value);
            }

            public void onConnectOnBootChanged(@NonNull ISettings s, boolean value) {
                told.add("boot " + value);
            }

            public void onVpnClientTypeChanged(@NonNull ISettings s, @NonNull VpnClientType value) {
                told.add("type " + value);
            }

            public void onProtocolChanged(@NonNull ISettings s, @NonNull Protocol value) {
                told.add("protocol " + value);
            }

            public void onSplitTunnelingChanged(@NonNull ISettings s, boolean value) {
                told.add("split " + value);
            }
        });
        settings.setOneClickConnect(true, true);
        settings.setConnectOnBoot(true, true);
        settings.setVpnClientType(VpnClientType.IPSEC, true);
        settings.setProtocol(Protocol.TCP, true);
        settings.setSplitTunneling(true, false);
        assertEquals(Arrays.asList("oneClick true", "boot true", "type IPSEC", "protocol TCP"), told);

        ISettings stored = new SettingsUseCase(new SettingsRepository(context, defaults)).getSettings();
        assertEquals(Arrays.asList(true, true, VpnClientType.IPSEC, Protocol.TCP, true), Arrays.asList(stored.isOneClickConnect(),
                stored.isConnectOnBoot(), stored.getVpnClientType(), stored.getProtocol(), stored.isSplitTunneling()));
    }

    @Test
    public void userTypeIsKeptAndBackendAnswersReachTheUser() {
        BackendServer server = Backend.start();
        try {
            UserBillingRemoteRepository remote = new UserBillingRemoteRepository(new Crypt(), "test_app", "device", "user", "os", "model", "1.0");
            UserBillingUseCase user = new UserBillingUseCase(new User(), new UserLocalRepository(context), remote);
            user.register((u, isTypeChanged) -> told.add(u.getType() + " " + isTypeChanged));
            user.setType(UserType.TRIAL);
            user.setType(UserType.TRIAL);
            assertEquals(UserType.TRIAL, new UserBillingUseCase(new User(), new UserLocalRepository(context), remote).getUser().getType());

            user.setServiceDomain("http://localhost:" + server.getPort() + "/");
            user.purchase(new Purchase[]{new Purchase("remove_timer", true)}, new ResponseCallback<Integer>() {
                public void onSuccess(@NonNull Integer code) {
                    told.add("code " + code);
                }

                public void onError(@NonNull Throwable throwable) {
                    told.add("error " + throwable);
                }
            });
            Backend.waitFor(() -> told.size() == 3);
            user.subscription(new Purchase[]{new Purchase("premium_trial", false), new Purchase("premium_yearly", true)});
            Backend.waitFor(() -> told.size() == 4);
            assertEquals(Arrays.asList("TRIAL true", "TRIAL false", "code 200", "PREMIUM true"), told);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unpaidBillingOwnsNothingAndCancels() {
        final BillingUseCase billing = new BillingUseCase(context, "device");
        billing.register(new IBillingUseCase.Observer() {
            public void onBillingPrepared() {
                told.add("prepared");
            }

            public void onBillingNotSupported() {
                told.add("not supported");
            }

            public void onPurchase(@NonNull Purchase[] purchases) {
                for (Purchase purchase : purchases) {
                    told.add(purchase.getId() + " " + purchase.isPurchased());
                }
            }
        });
        billing.checkSubscription(new String[]{"premium_monthly"});
        billing.checkPurchase(new String[]{"remove_timer"});
        billing.purchase(new Activity() {
            @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                told.add(requestCode + " " + resultCode + " " + billing.onBillingResult(data));
            }
        }, "remove_timer", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("prepared", "premium_monthly false", "remove_timer false", "7 " + Activity.RESULT_CANCELED + " null"), told);
    }

    @Test
    public void configuredInterstitialEventReachesTheObserver() {
        BackendServer server = Backend.start();
        try {
            Backend.pointAppAt(server);
            IEventsUseCase events = Backend.app().getApplicationComponent().getEventsUseCase();
            List<InterstitialEventAction> shown = new ArrayList<>();
            events.register(shown::add);
            events.event(IEvent.Name.SHARE_CLICKED);
            assertTrue(shown.isEmpty());
            events.event(IEvent.Name.RENEW_FREE_SESSION_CLICKED);
            assertEquals(1, shown.size());
            assertTrue(shown.get(0).isShowForce());
            assertEquals(AdNetwork.Type.AD_MOB, shown.get(0).getProviders()[0].getType());
        } finally {
            server.stop();
        }
    }

    @Test
    public void sessionTimerTicksEndsAndRestarts() {
        final List<VpnState> states = new ArrayList<>();
        final List<Long> left = new ArrayList<>();
        VpnClientUseCase client = new VpnClientUseCase();
        client.init(context);
        client.register(new IVpnClientUseCase.Observer() {
            public void onVpnClientStateChanged(@NonNull VpnState state) {
                states.add(state);
            }

            public void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis) {
                left.add(leftMillis);
            }
        });
        client.connect(true);
        assertTrue(client.getState() instanceof EmptyAddressError);

        TimerConfig timer = new TimerConfig(true, RemoveTimerFlow.PURCHASE);
        timer.setDurationMillis(3000);
        client.setTimerConfig(timer);
        client.setAddresses(new String[]{"cvn.us.localhost"});
        client.connect(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(client.getState() instanceof VpnState.Connected);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), left);

        assertTrue(client.resetSessionTimer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1000L, client.getSessionTimerLeftTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(client.getState() instanceof SessionEndedError);
        assertEquals(0L, (long) left.get(left.size() - 1));
        assertFalse(client.resetSessionTimer());
    }
}
