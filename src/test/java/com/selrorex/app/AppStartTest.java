package com.selrorex.app;

import com.selrorex.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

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
    public void startLoadsTheConfig() {
        Backend.pointAppAt(server);
        assertNotNull(Backend.app().getApplicationComponent().getApplicationUseCase().getLocations());
    }
}
