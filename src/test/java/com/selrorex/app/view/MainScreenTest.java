/*
 * Drives MainActivity's main screen under Robolectric with the app pointed at a fresh local
 * BackendServer. The tests click views in the main fragment and in dialogs found by their fragment
 * tags, then check the state of the application component's use cases along with view text and
 * visibility. After each click, idle runs the main-looper work it queued, and Backend.waitFor is
 * used where answers come from other threads. Teardown clears the paid products and stops the
 * server.
 */
package com.selrorex.app.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.android.billing.Store;
import com.android.lib_vpn.VpnState;
import com.selrorex.app.Backend;
import com.selrorex.app.R;
import com.selrorex.app.di.component.ApplicationComponent;
import com.selrorex.backend.BackendServer;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.user.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's flows through MainActivity, with the backend stand-in on localhost as the stored config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer server;
    private MainActivity activity;
    /**
     * The app's own component is used, so the tests check the same use cases that the screen
     * reads.
     */
    private ApplicationComponent component;

    @Before
    public void setUp() {
        server = Backend.start();
        component = Backend.app().getApplicationComponent();
    }

    @After
    public void tearDown() {
        Store.setPaid();
        server.stop();
    }

    private void open() {
        // The config must be loaded before the activity is built, so the screen starts from the
        // server's config.
        Backend.pointAppAt(server);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The lookup searches only the fragment tagged "fragment_main", and it fails if that fragment
     * is not attached.
     */
    private <T extends View> T view(int id) {
        return fragment("fragment_main").getView().findViewById(id);
    }

    /**
     * The dialog fragment must already be shown, because its dialog window is where the view is
     * looked up.
     */
    private <T extends View> T dialogView(String tag, int id) {
        return ((DialogFragment) fragment(tag)).getDialog().findViewById(id);
    }

    private void selectUnitedStates() {
        // Picks index 1 of the four locations and runs the work queued by that choice.
        component.getApplicationUseCase().setLocation(component.getApplicationUseCase().getLocations()[1]);
        idle();
    }

    @Test
    public void startShowsTheFreeMainScreen() {
        open();
        assertEquals("FREE VPN", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(fragment("fragment_main") instanceof MainFreeFragment);
        // The count of four includes the optimal location, which the location dialog lists
        // separately.
        assertEquals(4, component.getApplicationUseCase().getLocations().length);
        // no location yet: the button asks for one
        assertEquals("Select location", ((Button) view(R.id.btn_location)).getText().toString());
    }

    @Test
    public void pickLocationAndAddMore() {
        open();
        view(R.id.btn_location).performClick();
        idle();
        GridView grid = dialogView("dialog_location", R.id.lv_locations);
        // the "Optimal location" entry is kept aside for the optimal button
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("United States", ((ILocation) grid.getItemAtPosition(0)).getName());
        // Clicking the first grid item closes the dialog and sets that location, and the button
        // then shows its name.
        grid.performItemClick(null, 0, 0);
        idle();
        assertNull(fragment("dialog_location"));
        assertEquals("United States", ((Button) view(R.id.btn_location)).getText().toString());

        view(R.id.btn_location).performClick();
        idle();
        assertEquals(View.VISIBLE, dialogView("dialog_location", R.id.iv_map_point).getVisibility());
        Button addMore = dialogView("dialog_location", R.id.btn_add_more_locations);
        GridView list = dialogView("dialog_location", R.id.lv_locations);
        // The first two clicks leave the grid at 3 entries, and every click opens the rate dialog.
        // After the third click the grid shows 10 entries and the add-more button is hidden.
        for (int click = 1; click <= 3; click++) {
            assertEquals(3, list.getAdapter().getCount());
            addMore.performClick();
            idle();
            assertTrue(fragment("dialog_rate") instanceof RateDialog);
        }
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(View.GONE, addMore.getVisibility());
        // the optimal entry kept aside: its country (DE), not its name, goes on the button
        Button optimal = dialogView("dialog_location", R.id.btn_optimal_location);
        assertEquals(View.VISIBLE, optimal.getVisibility());
        optimal.performClick();
        idle();
        assertNull(fragment("dialog_location"));
        assertEquals("Germany", ((Button) view(R.id.btn_location)).getText().toString());
    }

    @Test
    public void connectAndDisconnect() {
        open();
        Button connect = view(R.id.btn_connect);
        TextView error = view(R.id.tv_error);
        // without a location
        connect.performClick();
        idle();
        assertTrue(component.getClientUseCase().getState() instanceof VpnState.Error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.error_location_not_selected), error.getText().toString());

        selectUnitedStates();
        connect.performClick();
        // The connecting dialog is checked before idle runs, while the connect is still pending;
        // once the client is connected, the dialog is gone.
        assertTrue(fragment("dialog_connecting") instanceof ConnectingDialog);
        idle();
        assertTrue(component.getClientUseCase().getState() instanceof VpnState.Connected);
        assertNull(fragment("dialog_connecting"));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_check_ip_ads).getVisibility());
        // Two promo items are shown while connected, and the promo row is hidden again after
        // disconnecting.
        assertEquals(2, ((ViewGroup) view(R.id.ll_promo)).getChildCount());

        // a connected free user with the config's disconnect alert is asked first; staying
        // connected shows the switch on again, and the next tap asks again
        connect.performClick();
        idle();
        AlertDialog ask = (AlertDialog) ((DialogFragment) fragment("dialog_disconnect")).getDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(component.getClientUseCase().getState() instanceof VpnState.Connected);
        assertTrue(((CompoundButton) connect).isChecked());
        connect.performClick();
        idle();
        ask = (AlertDialog) ((DialogFragment) fragment("dialog_disconnect")).getDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(component.getClientUseCase().getState() instanceof VpnState.Disconnected);
        assertEquals(View.GONE, view(R.id.ll_promo).getVisibility());
    }

    /**
     * Parses HH:MM:SS into seconds. For example, "00:29:55" gives 0 + 29*60 + 55 = 1795.
     */
    private static int seconds(TextView timer) {
        String[] hms = timer.getText().toString().split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    @Test
    public void sessionTimerTicksRenewsAndEnds() {
        open();
        assertEquals(View.GONE, view(R.id.layout_session_timer).getVisibility());
        selectUnitedStates();
        view(R.id.btn_connect).performClick();
        idle();
        TextView timer = view(R.id.tv_session_timer);
        assertEquals(View.VISIBLE, view(R.id.layout_session_timer).getVisibility());
        int left = seconds(timer);
        // A free session lasts 1800 s. A few seconds can pass before the first read, so any value
        // above 1795 and up to 1800 is accepted.
        assertTrue(left + "", left > 1795 && left <= 1800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // idleFor moves the looper's clock forward 65 s and runs the ticks in between. The delta
        // of 1 allows for a tick that lands on a second boundary.
        assertEquals(left - 65, seconds(timer), 1);
        view(R.id.btn_renew_timer).performClick();
        idle();
        assertTrue(seconds(timer) > 1795);

        // Running 31 minutes past the renewed 30-minute session ends it. Html.fromHtml strips the
        // markup from the message, so the plain texts can be compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(Html.fromHtml(activity.getString(R.string.error_free_session_ended)).toString(),
                ((TextView) view(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, view(R.id.layout_session_timer).getVisibility());
    }

    @Test
    public void premiumDialogStartsTheSubscriptionAndLogsCancel() {
        open();
        // The log is cleared so that the first analytics message has to be the premium menu click.
        ShadowLog.clear();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_premium_account));
        idle();
        final Button monthly = dialogView("dialog_premium", R.id.btn_premium_monthly);
        // The prices arrive from billing on another thread, so the test waits until the monthly
        // button shows a price.
        Backend.waitFor(() -> monthly.getText().toString().startsWith("4.99 USD"));
        assertEquals("4.99 USD\nper month", monthly.getText().toString());
        assertEquals("FREE\ntrial", ((Button) dialogView("dialog_premium", R.id.btn_premium_yearly)).getText().toString());
        monthly.performClick();
        idle();
        // The purchase ends as cancelled, which closes the dialog and logs premium_canceled under
        // both the analytics tag and the tracker tag.
        assertNull(fragment("dialog_premium"));
        List<String> firebase = Backend.logged("FirebaseAnalytics");
        assertTrue(firebase.toString(), firebase.get(0).startsWith("premium_menu_click "));
        assertTrue(firebase.toString(), firebase.contains("premium_premium_monthly_show {category=premium}"));
        assertTrue(firebase.toString(), firebase.contains("premium_canceled {category=premium}"));
        assertTrue(Backend.logged("Tracker").toString().contains("premium_canceled"));
    }

    @Test
    public void paidPremiumSwapsToThePremiumScreen() {
        open();
        assertTrue(fragment("fragment_main") instanceof MainFreeFragment);
        // the store reports a premium subscription when it (re)connects
        Store.setPaid("premium_monthly");
        // onBillingPrepared reads the store's purchases again. The monthly subscription makes the
        // user PREMIUM and swaps the main fragment.
        Backend.app().onBillingPrepared();
        idle();
        assertEquals(UserType.PREMIUM, component.getUserUseCase().getUser().getType());
        assertTrue(fragment("fragment_main") instanceof MainPremiumFragment);
    }

    @Test
    public void shareOpensTheChooser() {
        open();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(Backend.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the share string, a blank line and a store link whose referrer
        // carries "device_id=" with the "=" encoded as %3D.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(activity.getString(R.string.share_text) + "\n\n"
                + "https://play.google.com/store/apps/details?id=com.selrorex.app&referrer=device_id%3D"));
    }
}
