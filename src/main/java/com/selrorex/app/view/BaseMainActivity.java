/*
 * Hosts the main VPN screen and acts as the view and router for an injected main presenter.
 * onCreate injects the presenter through a Dagger component and calls its create step, then
 * inflates and binds the layout. The presenter is attached only between onPostResume and onPause,
 * and is destroyed in onDestroy. VPN state callbacks recolor the toolbar, status bar and window
 * and show or dismiss the connecting and disconnect dialogs, while user-type changes swap the
 * fragment in the content area. openView maps view interfaces to dialogs or an activity and hands
 * anything else to the superclass, so subclasses can add routes before falling back here.
 */
package com.selrorex.app.view;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.NotInitializedError;
import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.ApplicationDelegate;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainViewComponent;
import com.selrorex.app.di.module.MainViewModule;
import com.selrorex.model.user.UserType;
import com.selrorex.presenter.IMainPresenter;
import com.selrorex.view.IDisconnectView;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IMainView;
import com.selrorex.view.IRateView;
import com.selrorex.view.ISettingsView;

import javax.inject.Inject;

public abstract class BaseMainActivity extends BaseActivity implements IMainView, IViewRouter {

    /**
     * Show and dismiss calls use these tags to find the same dialog instance in the fragment
     * manager. The main fragment tag is shared by all user types, so each change replaces the
     * content fragment instead of stacking another.
     */
    private static final String TAG_DIALOG_DISCONNECT = "dialog_disconnect";
    private static final String TAG_DIALOG_CONNECTING = "dialog_connecting";
    private static final String TAG_DIALOG_LOCATION = "dialog_location";
    private static final String TAG_FRAGMENT_MAIN = "fragment_main";
    private static final String TAG_DIALOG_RATE = "dialog_rate";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;

    @Inject
    protected IMainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.create(), because presenter is null until inject
        // fills it.
        DaggerMainViewComponent.builder()
                               .applicationComponent(getApplicationComponent())
                               .mainViewModule(new MainViewModule())
                               .build()
                               .inject(this);
        presenter.create();
        setContentView(R.layout.view_main);
        setTheme(R.style.Theme_FreeVpn_Main);
        // Binding has to follow setContentView so the toolbar and title views exist. It must also
        // precede setSupportActionBar, which would otherwise receive a null toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden because the text is shown in toolbarTitle, which
            // onUpdateTitle sets.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The launch hook runs only when the intent action is ACTION_MAIN and the application
        // object is an ApplicationDelegate; other actions skip it.
        if (Intent.ACTION_MAIN.equals(getIntent()
                              .getAction()) && getApplication() instanceof ApplicationDelegate) {
            ((ApplicationDelegate) getApplication()).onAppLaunched();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Attaching after resume and detaching in onPause limits presenter callbacks to the period
        // in which the views are bound and visible.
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
        presenter.destroy();
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        setTheme(R.style.Theme_FreeVpn_Main);
        setStatusBarColor(R.color.main_status_bar);
        setToolbarColor(R.color.main_toolbar);
        onUpdateTitle(true);
        // The overflow icon is the only visual that differs from the disconnected and error paths,
        // which use ic_overflow_off.
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_on));
        getWindow().setBackgroundDrawableResource(R.color.main_window);

        // Only the connecting dialog is closed here; an open disconnect dialog stays up.
        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        setTheme(R.style.Theme_FreeVpn_Main);
        setStatusBarColor(R.color.main_status_bar);
        setToolbarColor(R.color.main_toolbar);
        onUpdateTitle(false);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
        getWindow().setBackgroundDrawableResource(R.color.main_window);

        ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
        // Both dialogs are closed, so a disconnect that completes while either is open leaves
        // neither on screen.
        DisconnectDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_DISCONNECT);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        // The dialog is shown by tag so that the dismiss calls in the connected, disconnected and
        // error paths can find it.
        ConnectingDialog.show(getSupportFragmentManager(), TAG_DIALOG_CONNECTING, ConnectingDialog.class);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        // A NotInitializedError leaves the screen and any open dialogs unchanged; every other
        // error resets to the disconnected look.
        if (!(state instanceof NotInitializedError)) {
            setTheme(R.style.Theme_FreeVpn_Main);
            setStatusBarColor(R.color.main_status_bar);
            setToolbarColor(R.color.main_toolbar);
            onUpdateTitle(false);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow_off));
            getWindow().setBackgroundDrawableResource(R.color.main_window);

            ConnectingDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_CONNECTING);
            DisconnectDialog.dismiss(getSupportFragmentManager(), TAG_DIALOG_DISCONNECT);
        }
    }

    @Override
    public void onUserTypeChanged(@NonNull UserType type) {
        // Premium is checked before trial, so a type that satisfies both gets the premium
        // fragment. A type that matches neither gets the free fragment.
        if (UserType.isPremium(type)) {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainPremiumFragment.class);
        } else if (UserType.isTrial(type)) {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainTrialFragment.class);
        } else {
            replaceFragment(R.id.content, TAG_FRAGMENT_MAIN, MainFreeFragment.class);
        }
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // Views are matched by exact class identity, not by subtype, so a subinterface of
        // IRateView would fall through to super.openView.
        if (IRateView.class == view) {
            RateDialog.show(getSupportFragmentManager(), TAG_DIALOG_RATE, RateDialog.class);
        } else if (ILocationView.class == view) {
            LocationDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOCATION, LocationDialog.class);
        } else if (IDisconnectView.class == view) {
            DisconnectDialog.show(getSupportFragmentManager(), TAG_DIALOG_DISCONNECT, DisconnectDialog.class);
        } else if (ISettingsView.class == view) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            super.openView(view, data);
        }
    }

    /**
     * Colors the toolbar. From Lollipop, where setTaskDescription exists, it also sets the
     * recents-screen header to the same color.
     */
    private void setToolbarColor(@ColorRes int color) {
        toolbar.setBackgroundResource(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ContextCompat.getColor turns the resource id into the color int that TaskDescription
            // expects.
            setTaskDescription(new ActivityManager.TaskDescription(
                    getString(R.string.app_name),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    ContextCompat.getColor(this, color)));
        }

    }

    private void onUpdateTitle(boolean isConnected) {
        // The title is the app name in upper case whatever isConnected holds, wrapped in a
        // SpannableString.
        SpannableString title = new SpannableString(getString(R.string.app_name).toUpperCase());
        toolbarTitle.setText(title);
    }
}
