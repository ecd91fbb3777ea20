/*
 * Tests the config flow made of PopcornConfigUseCase, the local repository backed by a
 * SharedPreferences file and the remote repository that talks to a local BackendServer. Each test
 * builds its own use case from defaults with one domain and a one-hour load interval, sometimes
 * with a lambda that replaces or wraps the remote. The tests cover an encrypted round trip through
 * storage, merging an answer with the defaults, resetting the load throttle after a failure and
 * resetting the load time when the stored version changes.
 */
package com.selrorex.app.perapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.selrorex.app.AppConfig;
import com.selrorex.app.Backend;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.crypt.ICrypt;
import com.selrorex.model.client.RemoveTimerFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * The same Crypt instance is shared by the local and remote repositories, so whatever one
     * encrypts, the other can decrypt.
     */
    private final ICrypt crypt = new Crypt();
    private BackendServer server;
    private SharedPreferences storage;
    private PopcornConfigRemoteRepository remote;

    @Before
    public void setUp() {
        server = Backend.start();
        storage = Backend.app().getSharedPreferences("test_config", Context.MODE_PRIVATE);
        remote = new PopcornConfigRemoteRepository(crypt, "popcorn_vpn_b", "device", AppConfig.OS, AppConfig.DEVICE, AppConfig.VERSION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String base() {
        return "http://localhost:" + server.getPort() + "/";
    }

    /**
     * The load interval is 3600000 ms, which is one hour. A load that succeeded within the last
     * hour therefore stops loadConfig(false) from going out again.
     */
    private PopcornConfig defaults(String domain) {
        PopcornConfig config = new AppConfig(RemoveTimerFlow.PURCHASE);
        config.setDomains(new String[]{domain});
        config.setLoadIntervalMillis(3600000L);
        return config;
    }

    @Test
    public void loadsFromBackendAndReadsItBackDecrypted() {
        Backend.load(new PopcornConfigUseCase(defaults(base()), new PopcornConfigLocalRepository(crypt, storage), remote), false);
        // A text taken from the answer must not appear in the stored string, which shows the
        // config is not stored as plain text.
        assertFalse(storage.getString("config", "").contains("Optimal location"));

        PopcornConfigLocalRepository local = new PopcornConfigLocalRepository(crypt, storage);
        // A second use case with a different default domain reads the config that was just stored.
        // It does no loading of its own, so everything it returns comes from storage.
        PopcornConfig readBack = new PopcornConfigUseCase(defaults("http://other.localhost/"), local, remote).getConfig();
        // Every value the backend answered went through the mappers into storage and back out.
        String answer = new Scanner(BackendServer.class.getResourceAsStream("config.json"), "UTF-8").useDelimiter("\\A").next();
        // The resource's placeholder ${port} is replaced with the actual port so the expected JSON
        // matches what the server sent. The config read back is then turned into JSON with the
        // repository's own Gson and compared.
        assertContains("", JsonParser.parseString(answer.replace("${port}", "" + server.getPort())), local.gson.toJsonTree(readBack));
    }

    /**
     * Checks that actual contains expected. Objects are compared key by key, so extra keys in
     * actual are allowed, and leaf values must be equal, with a missing actual value treated as
     * JsonNull. The path in a failure message grows like ".domains[0]".
     */
    private static void assertContains(String path, JsonElement expected, JsonElement actual) {
        if (expected.isJsonObject()) {
            assertNotNull(path, actual);
            for (Map.Entry<String, JsonElement> entry : expected.getAsJsonObject().entrySet()) {
                assertContains(path + "." + entry.getKey(), entry.getValue(), actual.getAsJsonObject().get(entry.getKey()));
            }
        } else if (expected.isJsonArray()) {
            // Arrays, unlike objects, must have exactly the same length.
            assertEquals(path, expected.getAsJsonArray().size(), actual.getAsJsonArray().size());
            for (int i = 0; i < expected.getAsJsonArray().size(); i++) {
                assertContains(path + "[" + i + "]", expected.getAsJsonArray().get(i), actual.getAsJsonArray().get(i));
            }
        } else {
            assertEquals(path, expected, actual == null ? JsonNull.INSTANCE : actual);
        }
    }

    @Test
    public void mergeFillsWhatTheAnswerLacksFromTheDefault() {
        final PopcornConfig answer = new PopcornConfig();
        answer.setDomains(new String[0]);
        answer.setUserServiceDomain("http://answer.localhost/");
        answer.setWhatIsMyIpUrl("");
        answer.setAdsConfig(null);
        answer.setPreferencesConfig(null);
        answer.setPromoItems(null);
        PopcornConfig defaults = defaults(base());
        defaults.setWhatIsMyIpUrl(base() + "ip");
        PopcornConfigUseCase useCase = new PopcornConfigUseCase(defaults, new PopcornConfigLocalRepository(crypt, storage),
                (domain, callback) -> callback.onSuccess(answer));
        useCase.loadConfig(true);

        PopcornConfig config = useCase.getConfig();
        // The merge fills in the answer object itself. The empty domains array, the empty IP URL
        // and the null fields are replaced by the defaults' own instances, while the user service
        // domain the answer did set is kept.
        assertSame(answer, config);
        assertEquals("http://answer.localhost/", config.getUserServiceDomain());
        assertArrayEquals(defaults.getDomains(), config.getDomains());
        assertEquals(base() + "ip", config.getWhatIsMyIpUrl());
        assertSame(defaults.getAdsConfig(), config.getAdsConfig());
        assertSame(defaults.getTimerConfig(), config.getTimerConfig());
        assertSame(defaults.getPreferencesConfig(), config.getPreferencesConfig());
        assertSame(defaults.getPromoItems(), config.getPromoItems());
    }

    @Test
    public void failedLoadResetsTheThrottle() {
        final PopcornConfigLocalRepository local = new PopcornConfigLocalRepository(crypt, storage);
        // A last load time of 1 ms lies far outside the one-hour interval, so loadConfig(false)
        // does go out.
        local.setLastLoadTimeMillis(1);
        final int[] calls = {0};
        PopcornConfigUseCase useCase = new PopcornConfigUseCase(defaults(base() + "missing/"), local,
                (domain, callback) -> {
                    calls[0]++;
                    remote.getConfig(domain, callback);
                });
        useCase.loadConfig(false);
        // The path "missing/" gets a 404 from the server, and the failure sets the last load time
        // back to 0. The test waits because the answer arrives on another thread.
        Backend.waitFor(() -> local.getLastLoadTimeMillis() == 0); // the backend answered 404

        useCase.getConfig().setDomains(new String[]{base()});
        // Since the throttle was reset, this load goes out again. It is the second remote call,
        // and it succeeds against the real domain.
        Backend.load(useCase, false);
        assertEquals(2, calls[0]);
        assertTrue(local.getLastLoadTimeMillis() > 1);
        useCase.loadConfig(false); // within the interval after a success: nothing goes out
        assertEquals(2, calls[0]);
    }

    @Test
    public void localRepositoryResetsLoadTimeOnlyOnAnotherVersion() {
        // Opening the repository on empty storage writes version 3, and no config is stored yet.
        new PopcornConfigLocalRepository(crypt, storage);
        assertEquals(3, storage.getInt("version", 0));
        assertEquals(null, new PopcornConfigLocalRepository(crypt, storage).getConfig());

        PopcornConfigLocalRepository local = new PopcornConfigLocalRepository(crypt, storage);
        local.setConfig(defaults(base()));
        local.setLastLoadTimeMillis(5);
        assertEquals(5, new PopcornConfigLocalRepository(crypt, storage).getLastLoadTimeMillis());

        // Changing the stored version to 2 makes the next repository reset the last load time to 0
        // and write 3 again. The stored config is left in place.
        storage.edit().putInt("version", 2).commit();
        local = new PopcornConfigLocalRepository(crypt, storage);
        assertEquals(0, local.getLastLoadTimeMillis());
        assertEquals(3, storage.getInt("version", 0));
        assertArrayEquals(new String[]{base()}, local.getConfig().getDomains());
    }
}
