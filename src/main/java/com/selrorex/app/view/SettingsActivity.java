/*
 * Hosts the settings screen: it injects its presenter with Dagger, builds a toolbar with up
 * navigation, and colors the status bar, toolbar, window and task entry before handing control to
 * the presenter. The presenter is created in onCreate and destroyed in onDestroy. It is attached
 * to the view from onPostResume until onPause. When the presenter reports the user type, the
 * activity fills the content container with one of three fragment classes. It always uses the same
 * container id and tag, so the new fragment takes the slot the previous one held.
 */
package com.selrorex.app.view;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerSettingsViewComponent;
import com.selrorex.app.di.module.SettingsViewModule;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.ISettingsPresenter;
import com.selrorex.view.ISettingsView;

import javax.inject.Inject;

public final class SettingsActivity extends BaseActivity implements ISettingsView {

    @Inject
    protected ISettingsPresenter presenter;

    private static final String TAG_FRAGMENT_SETTINGS = "fragment-settings";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter field stays null until this injection runs, so it must come before
        // presenter.create() and before any lifecycle callback that touches the presenter.
        DaggerSettingsViewComponent.builder().applicationComponent(getApplicationComponent()).settingsViewModule(new SettingsViewModule()).build().inject(this);

        setContentView(R.layout.view_settings);
        // Binding must follow setContentView so R.id.toolbar exists, and must precede
        // setToolbarColor, which uses toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTheme(R.style.Theme_FreeVpn_Settings);
        setStatusBarColor(R.color.settings_status_bar);
        setToolbarColor(R.color.settings_toolbar);
        getWindow().setBackgroundDrawableResource(R.color.settings_window);

        // Called last, after the toolbar and colors are set up, so the screen is fully built
        // before the presenter starts work.
        presenter.create();
    }

    /**
     * Colors the toolbar and, on API 21 and later, the recent-apps task entry with the same color
     * resource.
     */
    private void setToolbarColor(@ColorRes int color) {
        toolbar.setBackgroundResource(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // TaskDescription takes a resolved color int rather than a resource id, so the same
            // resource passed to the toolbar is resolved with ContextCompat.getColor; the entry
            // also shows the app name and the launcher icon decoded to a bitmap.
            setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), ContextCompat.getColor(this, color)));
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Attaching after resume, not in onResume, lets the activity and its fragments finish
        // resuming first; together with the detach in onPause, the presenter holds this view only
        // while the activity is in the foreground.
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.create() in onCreate and runs only once the activity is finishing
        // its lifecycle.
        presenter.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it is handled as a back press,
        // which returns to the previous screen without starting a parent activity.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {

    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {

    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {

    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {

    }

    @Override
    public void onUserTypeChanged(@NonNull UserType type) {
        // Premium is tested before trial, so a type that satisfies both checks gets the premium
        // fragment; any type that is neither falls through to the free fragment.
        if (UserType.isPremium(type)) {
            replaceFragment(R.id.content, TAG_FRAGMENT_SETTINGS, SettingsPremiumFragment.class);
        } else if (UserType.isTrial(type)) {
            replaceFragment(R.id.content, TAG_FRAGMENT_SETTINGS, SettingsTrialFragment.class);
        } else {
            replaceFragment(R.id.content, TAG_FRAGMENT_SETTINGS, SettingsFreeFragment.class);
        }
    }

    private void reattachFragment(@NonNull String tag) {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
                }
            });
        }
    }

}
