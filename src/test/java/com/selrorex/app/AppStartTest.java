package com.selrorex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.app.perapp.PopcornConfigLocalRepository;
import com.selrorex.app.view.MainActivity;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.client.RemoveTimerFlow;
import com.selrorex.service.VpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the start of VpnApplication, then a start with the stored config pointing at the backend
 * stand-in on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startBuildsTheGraphStartsTheServiceAndLoadsTheStoredConfigsBackend() {
        // Robolectric created the application from the manifest and ran onCreate
        VpnApplication app = Backend.app();
        assertEquals(VpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // a config stored by an earlier run points at the backend stand-in; the app starts again
        PopcornConfigLocalRepository storage = new PopcornConfigLocalRepository(new Crypt(),
                app.getSharedPreferences(app.getPackageName() + "_config", Context.MODE_PRIVATE));
        String base = "http://localhost:" + server.getPort() + "/";
        PopcornConfig stored = new AppConfig(RemoveTimerFlow.PURCHASE);
        stored.setDomains(new String[]{base});
        storage.setConfig(stored);
        app.onCreate();
        assertSame(app.getApplicationComponent().getConfigUseCase(), app.getConfigUseCase());
        assertSame(app.getApplicationComponent().getApplicationUseCase(), app.getApplicationUseCase());
        Backend.waitFor(() -> app.getApplicationUseCase().getLocations() != null);

        PopcornConfig loaded = storage.getConfig();
        assertEquals(base, loaded.getUserServiceDomain());
        assertTrue(storage.getLastLoadTimeMillis() > 0);
        ILocation[] locations = app.getApplicationUseCase().getLocations();
        assertArrayEquals(loaded.getFreeLocations(), locations);
        assertEquals("Optimal location", locations[0].getName());

        // the started service shows the client's state with the status icon and opens MainActivity
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(VpnService.class, service).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(R.drawable.ic_security_shield_lock, notification.getSmallIcon().getResId());
        assertEquals("Not connected", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
