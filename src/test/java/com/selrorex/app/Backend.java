package com.selrorex.app;

import android.os.Looper;

import com.selrorex.app.perapp.IPopcornConfigUseCase;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the backend stand-in on localhost, and the app pointed at it through its stored
 * config (the app's own setConfig), as a user's earlier config load would have left it.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() {
        BackendServer server = new BackendServer(0);
        server.start();
        return server;
    }

    public static VpnApplication app() {
        return (VpnApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Stores a config whose domains point at the server, then loads the config from it.
     */
    public static void pointAppAt(BackendServer server) {
        IPopcornConfigUseCase configUseCase = app().getApplicationComponent().getConfigUseCase();
        PopcornConfig config = configUseCase.getConfig();
        String base = "http://localhost:" + server.getPort() + "/";
        config.setDomains(new String[]{base});
        config.setUserServiceDomain(base);
        config.setWhatIsMyIpUrl(base + "whatismyip");
        configUseCase.setConfig(config);
        load(configUseCase, true);
    }

    /**
     * Loads the config and waits until an observer has received the answer.
     */
    public static void load(IPopcornConfigUseCase configUseCase, boolean force) {
        final boolean[] loaded = {false};
        IPopcornConfigUseCase.Observer observer = new IPopcornConfigUseCase.Observer() {
            @Override
            public void onConfigLoaded(PopcornConfig config) {
                loaded[0] = true;
            }
        };
        configUseCase.register(observer);
        configUseCase.loadConfig(force);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
        configUseCase.unregister(observer);
    }

    /**
     * Runs the main looper until the condition holds, for answers that come from other threads.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The messages logged under the tag since the test began (or since ShadowLog.clear()).
     */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
