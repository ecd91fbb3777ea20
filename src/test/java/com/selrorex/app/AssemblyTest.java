/*
 * Drives the whole VpnApplication under Robolectric against a local BackendServer that is started
 * for each test and stopped afterwards. Each test first calls Backend.pointAppAt, so the app's
 * config comes from that server, then acts through the app's use cases and checks what they
 * report. The tests cover connecting with and without a premium user, how fallback addresses are
 * ordered, connecting on boot and the browser popup. The DeviceId shadow gives the device a fixed
 * ANDROID_ID, and the popup test expects to read that value back after decrypting the id query
 * parameter.
 */
package com.selrorex.app;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.android.billing.Store;
import com.android.lib_vpn.VpnState;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.app.view.MainActivity;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Location;
import com.selrorex.model.browser_popup.BrowserPopupConfig;
import com.selrorex.model.user.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the assembled application: purchases, the remove-timer check, fallback addresses, boot,
 * the browser popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssemblyTest.DeviceId.class)
public class AssemblyTest {
    /**
     * A new server is started for every test, and tearDown stops it so the next test does not
     * share its port or state.
     */
    private BackendServer server;
    private VpnApplication app;

    @Before
    public void setUp() {
        // Backend.start creates the server with port 0, so each run gets whatever free port is
        // available and reads it back through getPort.
        server = Backend.start();
        app = Backend.app();
    }

    @After
    public void tearDown() {
        // Store.setPaid is called with no products so that purchases made in one test do not carry
        // over into the next.
        Store.setPaid();
        server.stop();
    }

    @Test
    public void premiumUsersConnectSkipsTheRemoveTimerAndALostSubscriptionMakesThemFree() {
        Backend.pointAppAt(server);
        app.getUserUseCase().setType(UserType.PREMIUM);
        // A premium user sees the full location list, so the use case's count must equal the
        // length of the config's full list.
        assertEquals(app.getConfigUseCase().getConfig().getFullLocations().length, app.getApplicationUseCase().getLocations().length);

        // a premium user's connect checks no remove-timer purchase and runs no session timer
        Store.setPaid("remove_timer");
        connect(1);
        // The config still has the timer enabled; what is checked is that a premium connect never
        // starts the session countdown, so the time left stays at 0.
        assertTrue(app.getConfigUseCase().getConfig().getTimerConfig().isEnabled());
        assertEquals(0, app.getClientUseCase().getSessionTimerLeftTimeMillis());

        // lost: only reported, and the user service's answer makes the user FREE
        app.onBillingPrepared();
        // The user service answers on another thread, so the test polls the main looper until the
        // type turns FREE instead of asserting straight away.
        Backend.waitFor(() -> app.getUserUseCase().getUser().getType() == UserType.FREE);
        // Once the user is FREE, the locations the app offers are exactly the config's free list,
        // in the same order.
        assertArrayEquals(app.getConfigUseCase().getConfig().getFreeLocations(), app.getApplicationUseCase().getLocations());
    }

    @Test
    public void freeUsersConnectChecksTheRemoveTimerPurchase() {
        // The remove_timer purchase must be in the store before the app loads its config and
        // connects, because the connect checks the purchase.
        Store.setPaid("remove_timer");
        Backend.pointAppAt(server);
        assertTrue(app.getConfigUseCase().getConfig().getTimerConfig().isEnabled());
        final List<PopcornConfig> configs = new ArrayList<>();
        // The observer records every config delivered after this point, so the size of the list
        // counts the updates: one when the timer is toggled, and one when the config is reloaded
        // after the user service answers.
        app.getConfigUseCase().register(configs::add);
        connect(1);
        // toggled here, then reloaded after the user service's 200: the backend removed the timer
        Backend.waitFor(() -> configs.size() == 2);
        assertFalse(configs.get(1).getTimerConfig().isEnabled());
        assertEquals(0, app.getClientUseCase().getSessionTimerLeftTimeMillis());
    }

    @Test
    public void cvnSelectionComesFirstBeforeTheOtherAddresses() {
        Backend.pointAppAt(server);
        IApplicationUseCase application = app.getApplicationUseCase();
        ILocation[] locations = application.getLocations();
        // Index 2 is chosen so that the selected address comes out of the middle of the list. It
        // must move to the front, and the rest keep no guaranteed order, which is why both sides
        // are sorted before they are compared.
        application.setLocation(locations[2]);
        String[] addresses = addresses();
        assertEquals(locations[2].getAddress(), addresses[0]);
        List<String> others = new ArrayList<>();
        for (ILocation l : locations) {
            others.add(l.getAddress());
        }
        // remove(2) uses the int overload, so it drops the element at index 2 (the selected
        // location's address) and not a matching string.
        others.remove(2);
        List<String> rest = new ArrayList<>(Arrays.asList(addresses).subList(1, addresses.length));
        rest.sort(null);
        others.sort(null);
        assertEquals(others, rest);

        // An address that is not in the location list goes in front of every listed address, so
        // the array has one entry more than the list.
        application.setLocation(location("cvn.gone.localhost"));
        assertEquals(locations.length + 1, addresses().length);
        assertEquals("cvn.gone.localhost", addresses()[0]);
        application.setLocation(location("vpn.localhost"));
        assertArrayEquals(new String[]{"vpn.localhost"}, addresses());
        // With no location list, only the selected address is left. With no selection at all, the
        // field is null instead of an empty array.
        application.setLocations(null);
        application.setLocation(location("cvn.gone.localhost"));
        assertArrayEquals(new String[]{"cvn.gone.localhost"}, addresses());
        application.setLocation(null);
        assertNull(addresses());
    }

    @Test
    public void bootConnectsOnlyWithConnectOnBoot() {
        Backend.pointAppAt(server);
        app.getApplicationUseCase().setLocation(app.getApplicationUseCase().getLocations()[1]);
        // The boot broadcast is handled on the main looper, so idle runs the receiver. Without
        // connect-on-boot the client stays Disconnected even though a location is set.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getClientUseCase().getState() instanceof VpnState.Disconnected);
        app.getSettingsUseCase().setConnectOnBoot(true, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getClientUseCase().getState() instanceof VpnState.Connected);
    }

    @Test
    public void browserPopupOpensOnEveryThirdLaunchWhileEnabled() {
        Backend.pointAppAt(server);
        String popup = app.getConfigUseCase().getConfig().getBrowserPopupConfig().getUrl();
        // The launch count must reach 3 before the popup opens. Launches 1 and 2 start nothing,
        // and launch 3 starts an ACTION_VIEW intent.
        for (int launch = 1; launch <= 3; launch++) {
            // Intents left over from earlier launches are cleared, so getNextStartedActivity only
            // sees what this launch started.
            shadowOf(app).clearNextStartedActivities();
            Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            Intent opened = shadowOf(app).getNextStartedActivity();
            if (launch < 3) {
                assertNull(opened);
            } else {
                assertEquals(Intent.ACTION_VIEW, opened.getAction());
                Uri uri = opened.getData();
                // With its query removed, the popup URI is exactly the config's URL. The query
                // adds the app name and the device id, which is encrypted with Crypt and must
                // decrypt to the value the DeviceId shadow returns.
                assertEquals(popup, uri.buildUpon().clearQuery().toString());
                assertEquals("popcorn_vpn_b", uri.getQueryParameter("app"));
                assertEquals("5f3a9c0d2e4b6a18", new Crypt().decrypt(uri.getQueryParameter("id")));
            }
        }

        // Once the popup is disabled and the config is stored, launches 4 to 6 open nothing, not
        // even the sixth, which would otherwise be the next third launch.
        PopcornConfig config = app.getConfigUseCase().getConfig();
        ((BrowserPopupConfig) config.getBrowserPopupConfig()).setEnabled(false);
        app.getConfigUseCase().setConfig(config);
        for (int launch = 4; launch <= 6; launch++) {
            Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /**
     * Selects the location at the given index, asks to connect, and blocks until the client
     * reports Connected or Backend.waitFor times out after 10 seconds.
     */
    private void connect(int location) {
        app.getApplicationUseCase().setLocation(app.getApplicationUseCase().getLocations()[location]);
        app.getClientUseCase().connect(true);
        Backend.waitFor(() -> app.getClientUseCase().getState() instanceof VpnState.Connected);
    }

    /**
     * Reads the client use case's private field by its name, "addresses". Renaming that field
     * would break the tests that depend on this helper.
     */
    private String[] addresses() {
        return ReflectionHelpers.getField(app.getClientUseCase(), "addresses");
    }

    /**
     * A device has an ANDROID_ID (Robolectric gives none); the backend keys the removed timer on it.
     */
    @Implements(Settings.Secure.class)
    public static class DeviceId extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            // Only ANDROID_ID is overridden; every other key falls through to Robolectric's own
            // secure settings.
            return Settings.Secure.ANDROID_ID.equals(name) ? "5f3a9c0d2e4b6a18" : ShadowSettings.ShadowSecure.getString(resolver, name);
        }
    }

    /**
     * Builds a location that carries only a country code and an address, which is enough for the
     * fallback address checks above.
     */
    private static Location location(String address) {
        Location location = new Location();
        location.setCode("US");
        location.setAddress(address);
        return location;
    }
}
