/*
 * Robolectric tests that drive MainActivity and SettingsActivity the way a user would, through
 * toolbar menu items, button clicks and dialog buttons, and then check the app's stored state, the
 * views and the intents it started. Each test gets a fresh local BackendServer, the app's
 * component graph pointed at it, and a MainActivity already brought up to the resumed state. Every
 * helper that acts on the UI finishes by running the main looper. Work the app posts, such as a
 * VPN reaching Connected or a fragment being swapped, has therefore run before the next assertion.
 */
package com.selrorex.app.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billing.Store;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.selrorex.app.AppConfig;
import com.selrorex.app.AssemblyTest;
import com.selrorex.app.Backend;
import com.selrorex.app.R;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.app.perapp.IPopcornAdsUseCase;
import com.selrorex.app.perapp.IPromoItem;
import com.selrorex.app.perapp.PopcornConfig;
import com.selrorex.backend.BackendServer;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.ads.AdNetwork;
import com.selrorex.model.ads.AdProvider;
import com.selrorex.model.ads.IAdInfo;
import com.selrorex.model.ads.InterstitialAd;
import com.selrorex.model.application.Rate;
import com.selrorex.model.client.VpnClientType;
import com.selrorex.model.config.FacebookConfig;
import com.selrorex.model.config.TrackingConfig;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.settings.ISettings;
import com.selrorex.model.settings.Settings;
import com.selrorex.model.settings.SettingsRepository;
import com.selrorex.model.user.IUserBillingUseCase;
import com.selrorex.model.user.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other screens' flows, each from the screen it starts from, against the backend stand-in on localhost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssemblyTest.DeviceId.class)
public class MoreScreensTest {
    /**
     * Started anew in setUp and stopped in tearDown, so no test sees another's server state.
     */
    private BackendServer server;
    /**
     * Taken only after pointAppAt, so the use cases read here are the ones that talk to this
     * test's server.
     */
    private ApplicationComponent graph;
    /**
     * setup() runs the activity through create, start and resume, so the tests begin on a visible
     * main screen.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Log tag that the Facebook SDK writes app events under once APP_EVENTS logging is on;
     * Backend.logged reads the lines with this tag.
     */
    private static final String FACEBOOK = "FacebookSDK.AppEvents";

    @Before
    public void setUp() {
        // The server must be running and the app pointed at it before the activity is built, so
        // that whatever the activity requests at start goes to this server.
        server = Backend.start();
        Backend.pointAppAt(server);
        graph = Backend.app().getApplicationComponent();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Runs the work the activity posted while starting, before any test looks at its views.
        idle();
    }

    @After
    public void tearDown() {
        // Called with no product ids before the server stops;
        // userServiceAnswerSwapsTheOpenSettingsFragment passes "premium_trial" to it.
        Store.setPaid();
        server.stop();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, including the ones they queue in turn,
        // so posted state changes are applied before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity main() {
        return controller.get();
    }

    private void menu(FragmentActivity activity, int id) {
        // performIdentifierAction returns false when the menu has no item with this id or nothing
        // handled it, so the assertion fails there instead of at a later, less clear step.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private void click(int id) {
        main().findViewById(id).performClick();
        idle();
    }

    private void connect() {
        // Picks the second location of the current list. The first whatIsMyIp test expects
        // "location=US" after connecting, so that is the code the backend gives this entry.
        graph.getApplicationUseCase().setLocation(graph.getApplicationUseCase().getLocations()[1]);
        click(R.id.btn_connect);
    }

    private Intent started() {
        // Reads the application's queue of started activities, not the activity's. Each call
        // removes one intent, and it gives null when nothing was started.
        return shadowOf(Backend.app()).getNextStartedActivity();
    }

    /**
     * Checks that the last start was a browser view of the configured URL and returns the
     * decrypted "data" query parameter, e.g. "connected=false&location=" before any connection.
     */
    private String whatIsMyIpData() {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        // clearQuery drops the query string, so only the base URL is compared with the config's
        // value.
        assertEquals(graph.getConfigUseCase().getConfig().getWhatIsMyIpUrl(), uri.buildUpon().clearQuery().toString());
        return new Crypt().decrypt(uri.getQueryParameter("data"));
    }

    @Test
    public void whatIsMyIpOpensTheBrowserFromMenuAndButton() {
        menu(main(), R.id.menu_what_is_my_ip);
        assertEquals("connected=false&location=", whatIsMyIpData());
        // The second check uses the on-screen button instead of the menu, so both entry points are
        // covered.
        connect();
        click(R.id.btn_what_is_my_ip);
        assertEquals("connected=true&location=US", whatIsMyIpData());
    }

    @Test
    public void rateYesIsStoredAndUnlocksMoreLocations() {
        // Number of locations offered before the app is rated; compared below with the full list.
        int free = graph.getApplicationUseCase().getLocations().length;
        menu(main(), R.id.menu_encourage_us);
        RateDialog dialog = (RateDialog) main().getSupportFragmentManager().findFragmentByTag("dialog_rate");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Rate.YES, graph.getApplicationUseCase().getRate());
        click(R.id.btn_location);
        LocationDialog locations = (LocationDialog) main().getSupportFragmentManager().findFragmentByTag("dialog_location");
        // Only after a YES rate does this button swap in the full location list, which the two
        // assertions below confirm.
        locations.getDialog().findViewById(R.id.btn_add_more_locations).performClick();
        idle();
        int full = graph.getConfigUseCase().getConfig().getFullLocations().length;
        // Guards the test itself: if the config's full list were no longer than the free one, the
        // equality below would prove nothing.
        assertTrue(full > free);
        assertEquals(full, graph.getApplicationUseCase().getLocations().length);
    }

    private SettingsActivity settings() {
        menu(main(), R.id.menu_settings);
        // The settings screen is started through the main activity's shadow, so its intent is read
        // there and the activity is built by hand from it.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main()).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    @Test
    public void settingsAreShownChangedStoredAndLockedWhileConnected() {
        SettingsTypeFragment<?> f = (SettingsTypeFragment<?>) settings().getSupportFragmentManager().findFragmentByTag("fragment-settings");
        // The default user is FREE, so the free settings fragment is in place.
        assertTrue(f instanceof SettingsFreeFragment);
        assertTrue(f.protocolPreference.isVisible());
        assertFalse(f.splitTunnelingPreference.isVisible());
        f.oneClickConnectPreference.performClick();
        f.connectOnBootPreference.performClick();
        // callChangeListener only calls the preference's listener and does not set the value
        // itself, so the stored values checked below prove that the fragment's listeners save
        // them.
        f.protocolPreference.callChangeListener("TCP");
        f.vpnClientTypePreference.callChangeListener("IPSEC");
        idle();
        // Choosing IPSEC hides the protocol choice and shows split tunnelling.
        assertFalse(f.protocolPreference.isVisible());
        assertTrue(f.splitTunnelingPreference.isVisible());
        f.splitTunnelingPreference.performClick();
        // A new repository reads the settings back from storage instead of from the fragment's
        // objects.
        ISettings stored = new SettingsRepository(Backend.app(), new Settings(AppConfig.VERSION)).getSettings();
        assertTrue(stored.isOneClickConnect() && stored.isConnectOnBoot() && stored.isSplitTunneling());
        assertEquals("TCP", stored.getProtocol().name());
        assertEquals(VpnClientType.IPSEC, stored.getVpnClientType());
        assertTrue(f.oneClickConnectPreference.isChecked() && f.splitTunnelingPreference.isChecked());

        graph.getApplicationUseCase().setLocation(graph.getApplicationUseCase().getLocations()[1]);
        // The connection reaches Connected only once the looper runs, so idle() comes before the
        // enabled checks.
        graph.getClientUseCase().connect(true);
        idle();
        // While connected, client type and split tunnelling are locked but one-click connect stays
        // editable.
        assertFalse(f.vpnClientTypePreference.isEnabled() || f.splitTunnelingPreference.isEnabled());
        assertTrue(f.oneClickConnectPreference.isEnabled());
        graph.getClientUseCase().disconnect(true);
        idle();
        assertTrue(f.vpnClientTypePreference.isEnabled());

        Preference version = f.versionPreference;
        assertEquals(AppConfig.VERSION, version.getSummary());
        // Clicking the version entry copies the app info text to the clipboard.
        version.performClick();
        ClipboardManager clipboard = (ClipboardManager) Backend.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Backend.app().getAppInfo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void connectedScreenListsPromoItemsThatOpenTheirUrl() {
        ViewGroup promo = main().findViewById(R.id.ll_promo);
        // The promo list stays hidden until a connection is made.
        assertEquals(View.GONE, promo.getVisibility());
        connect();
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The config's second promo item is the child at index 1, which is why the URL check below
        // reads getPromoItems()[1].
        assertEquals(2, promo.getChildCount());
        assertEquals("Go premium", ((TextView) promo.getChildAt(1).findViewById(R.id.tv_contentad_headline)).getText().toString());
        // the image is the one the backend serves (64 px), not the 48 px placeholder
        final ImageView image = promo.getChildAt(1).findViewById(R.id.iv_contentad_image);
        // waitFor polls because the image arrives from the server, not from the main looper.
        Backend.waitFor(() -> image.getDrawable().getIntrinsicWidth() == 64);
        promo.getChildAt(1).performClick();
        Intent intent = shadowOf(main()).getNextStartedActivity();
        assertEquals(graph.getConfigUseCase().getConfig().getPromoItems()[1].getCallToActionURL(), intent.getDataString());
        // a new config replaces the list on the trial screen too
        ((IUserBillingUseCase) graph.getUserUseCase()).setType(UserType.TRIAL);
        // Lets the type change take effect before the config changes, so the new list is drawn on
        // the trial screen.
        idle();
        PopcornConfig config = graph.getConfigUseCase().getConfig();
        config.setPromoItems(new IPromoItem[]{config.getPromoItems()[0]});
        graph.getConfigUseCase().setConfig(config);
        idle();
        // The container is looked up again, since after the type change the earlier reference may
        // belong to the replaced screen.
        assertEquals(1, ((ViewGroup) main().findViewById(R.id.ll_promo)).getChildCount());
    }

    @Test
    public void bannerIsPlacedAndInterstitialOfAnEventReachesObservers() {
        ViewGroup banner = main().findViewById(R.id.banner_content);
        assertEquals(1, banner.getChildCount());
        // The container holds exactly the banner view the ads use case created, not a copy.
        assertSame(graph.getAdsUseCase().getBannerAdView().banner(), banner.getChildAt(0));
        final List<String> seen = new ArrayList<>();
        // Records opens and closes with the ad type, so the expected order reads like "opened
        // INTERSTITIAL".
        graph.getAdsUseCase().register(new IPopcornAdsUseCase.Observer() {
            public void onAdOpened(IAdInfo ad) { seen.add("opened " + ad.getType()); }
            public void onAdClicked(IAdInfo ad) { seen.add("clicked"); }
            public void onAdClosed(IAdInfo ad) { seen.add("closed " + ad.getType()); }
        });
        // a new interstitial provider waits until the loaded ad closes, and that close is seen too
        AdProvider provider = new AdProvider();
        provider.setType(AdNetwork.Type.AD_MOB);
        provider.setUnitId("ca-app-pub-0000000000000000/0000000004");
        InterstitialAd interstitial = new InterstitialAd();
        interstitial.setProviders(new AdProvider[]{provider});
        PopcornConfig config = graph.getConfigUseCase().getConfig();
        config.getAdsConfig().setInterstitialAd(interstitial);
        graph.getConfigUseCase().setConfig(config);
        // The event shows the interstitial of the new provider. With no click the list holds just
        // one open and one close, in that order.
        graph.getEventsUseCase().event(IEvent.Name.LOCATION_SELECTED);
        idle();
        assertEquals("[opened INTERSTITIAL, closed INTERSTITIAL]", seen.toString());
        connect();
        assertEquals(View.VISIBLE, main().findViewById(R.id.layout_session_timer).getVisibility());
        click(R.id.btn_renew_timer);
        // contains is used because the list already holds the entries from the event above; the
        // message prints the list on failure.
        assertTrue(seen.toString(), seen.contains("opened INTERSTITIAL") && seen.contains("closed INTERSTITIAL"));
    }

    @Test
    public void trackingIsSwitchedByTheConfig() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        ShadowLog.clear();
        // Pausing and resuming makes the screen report its view again, after the earlier log lines
        // were cleared.
        controller.pause().resume();
        idle();
        // Firebase and both Google ids on, Facebook off without an id.
        assertTrue(Backend.logged("FirebaseAnalytics").get(0).contains("screen_name=VpnFreeView"));
        List<String> google = Backend.logged("Tracker");
        // One line per Google id; the second line starts with the second id.
        assertEquals(2, google.size());
        assertTrue(google.get(1).startsWith("UA-00000000-2"));
        assertTrue(Backend.logged(FACEBOOK).isEmpty());

        PopcornConfig config = graph.getConfigUseCase().getConfig();
        // This tracking config sets only the Facebook part. After it is loaded, Firebase and
        // Google log nothing and Facebook logs a screen_view.
        TrackingConfig tracking = new TrackingConfig();
        FacebookConfig facebook = new FacebookConfig();
        facebook.setEnabled(true);
        facebook.setApplicationId("1234567890");
        tracking.setFacebookConfig(facebook);
        config.setTrackingConfig(tracking);
        // Passed straight to the app instead of through the config use case, as a config loaded
        // from the server would be.
        Backend.app().onConfigLoaded(config);
        ShadowLog.clear();
        controller.pause().resume();
        idle();
        assertTrue(Backend.logged("FirebaseAnalytics").isEmpty() && Backend.logged("Tracker").isEmpty());
        assertTrue(Backend.logged(FACEBOOK).toString(), Backend.logged(FACEBOOK).toString().contains("\"_eventName\":\"screen_view\""));
    }

    @Test
    public void userTypeSwapsMainAndSettingsFragments() {
        SettingsActivity settings = settings();
        IUserBillingUseCase user = (IUserBillingUseCase) graph.getUserUseCase();
        // Each row gives a user type and the exact main and settings fragment classes expected for
        // it. The order FREE→PREMIUM→TRIAL→FREE makes every step a real change from the start
        // type, FREE.
        Object[][] cases = {
                {UserType.PREMIUM, MainPremiumFragment.class, SettingsPremiumFragment.class},
                {UserType.TRIAL, MainTrialFragment.class, SettingsTrialFragment.class},
                {UserType.FREE, MainFreeFragment.class, SettingsFreeFragment.class}};
        for (Object[] c : cases) {
            user.setType((UserType) c[0]);
            idle();
            // assertSame on classes demands the exact class, so a subclass would fail.
            assertSame(c[1], main().getSupportFragmentManager().findFragmentByTag("fragment_main").getClass());
            assertSame(c[2], settings.getSupportFragmentManager().findFragmentByTag("fragment-settings").getClass());
        }
    }

    @Test
    public void userServiceAnswerSwapsTheOpenSettingsFragment() {
        SettingsActivity settings = settings();
        // the store reports the trial: PREMIUM at once, then the user service answers TRIAL
        Store.setPaid("premium_trial");
        Backend.app().onBillingPrepared();
        // The user service answers from the server, off the main looper, so the test polls until
        // the type is TRIAL.
        Backend.waitFor(() -> graph.getUserUseCase().getUser().getType() == UserType.TRIAL);
        assertSame(SettingsTrialFragment.class, settings.getSupportFragmentManager().findFragmentByTag("fragment-settings").getClass());
    }
}
