package com.selrorex.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.app.perapp.PopcornConfigLocalRepository;
import com.selrorex.app.view.MainActivity;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.application.ILocation;
import com.selrorex.service.VpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of VpnApplication as Robolectric gives it, then the app's launch with the stored
 * config pointing at the backend stand-in on localhost.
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
    public void startBuildsTheGraphStartsTheServiceAndTheLaunchLoadsTheStoredConfigsBackend() {
        // Robolectric created the application from the manifest and ran onCreate
        VpnApplication app = Backend.app();
        assertEquals(VpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the start's load from the built-in domain fails here (no such host), so a launch loads again
        IPopcornConfigUseCase configUseCase = app.getConfigUseCase();
        // The private field is read by reflection. The wait passes once it reads 0, meaning no
        // successful load has been recorded.
        Backend.waitFor(() -> ReflectionHelpers.<Long>getField(configUseCase, "lastLoadTimeMillis") == 0L);
        String base = "http://localhost:" + server.getPort() + "/";
        PopcornConfig stored = configUseCase.getConfig();
        stored.setDomains(new String[]{base});
        // The domains are saved through the use case, so the launch below loads from the local
        // server.
        configUseCase.setConfig(stored);
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // A separate repository over the same "<package>_config" preferences reads what was
        // actually stored, not the use case's in-memory copy.
        PopcornConfigLocalRepository storage = new PopcornConfigLocalRepository(new Crypt(),
                app.getSharedPreferences(app.getPackageName() + "_config", Context.MODE_PRIVATE));
        Backend.waitFor(() -> storage.getLastLoadTimeMillis() > 0);

        PopcornConfig loaded = storage.getConfig();
        assertEquals(base, loaded.getUserServiceDomain());
        ILocation[] locations = app.getApplicationUseCase().getLocations();
        assertArrayEquals(loaded.getFreeLocations(), locations);
        assertEquals("Optimal location", locations[0].getName());

        // the started service shows the client's state with the status icon and opens MainActivity
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(VpnService.class, service).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(R.drawable.ic_security_shield_lock, notification.getSmallIcon().getResId());
        // No connect was requested, so the client is neither Connected nor Connecting and the text
        // falls to "Not connected".
        assertEquals("Not connected", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
