/*
 * Drives the free-tier main screen. The fragment injects its presenter in onAttach and inflates
 * view_main_free. MainFreeFragment_ViewBinding fills the view fields. While the VPN changes state,
 * the fragment switches between two banner containers: bannerContent while disconnected or failed,
 * onModeBannerContent while connected. It shows the remaining session time as a countdown. The
 * premium menu item and the timer buttons go to the presenter, so injection must happen before any
 * of these handlers run.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainFreeViewComponent;
import com.selrorex.app.di.module.MainFreeViewModule;
import com.selrorex.app.perapp.IPopcornMainFreePresenter;
import com.selrorex.app.perapp.IPopcornMainFreeView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.client.SessionEndedError;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainFreeFragment extends MainTypeFragment<IPopcornMainFreePresenter> implements IPopcornMainFreeView {
    /**
     * Zero-padded hours:minutes:seconds; %02d sets only a minimum width, so 100 hours prints as
     * "100:00:00".
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";

    @BindView(R.id.layout_btn_connect)
    protected FrameLayout layoutBtnConnect;
    @BindView(R.id.layout_session_timer)
    protected ViewGroup layoutSessionTimer;
    @BindView(R.id.btn_renew_timer)
    protected TextView btnRenewTimer;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;
    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;
    @BindView(R.id.on_mode_banner_content)
    protected FrameLayout onModeBannerContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to IViewRouter, so an activity that does not implement it
        // throws ClassCastException at attach. inject(this) is what supplies the presenter used by
        // every handler below.
        DaggerMainFreeViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainFreeViewModule(new MainFreeViewModule((IViewRouter) context))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.view_main_free, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vpn_free, menu);
        // The premium item is forced visible whatever its state in the menu resource.
        menu.findItem(R.id.menu_premium_account).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Only the premium item is handled here, and it is reported to the presenter with the
        // source label "menu"; every other item falls through to the base class.
        if (R.id.menu_premium_account == item.getItemId()) {
            presenter.premiumAccount("menu");
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        super.onVpnConnected(state);
        // Connected swaps banners: the standard one is hidden and the on-mode one takes its place.
        bannerContent.setVisibility(View.GONE);
        onModeBannerContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        super.onVpnDisconnected(state);
        bannerContent.setVisibility(View.VISIBLE);
        onModeBannerContent.setVisibility(View.GONE);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        super.onVpnConnecting(state);
        // While connecting, only the standard banner is hidden; the on-mode banner keeps whatever
        // visibility it had.
        bannerContent.setVisibility(View.GONE);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        super.onVpnError(state);
        if (state instanceof SessionEndedError) {

        }
        // Any error, session-ended or not, restores the same banner arrangement as a disconnect.
        bannerContent.setVisibility(View.VISIBLE);
        onModeBannerContent.setVisibility(View.GONE);
    }

    @Override
    public void showRemoveTimer(boolean show) {

    }

    @Override
    public void showTimer(boolean show) {
        // GONE rather than INVISIBLE, so the timer row also gives up its layout space.
        layoutSessionTimer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimerTick(long leftTimeMillis) {
        // Example: 3,725,000 ms left gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds,
        // so "01:02:05". Hours are not reduced modulo 24. Locale.ENGLISH keeps the digits ASCII.
        tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME,
                TimeUnit.MILLISECONDS.toHours(leftTimeMillis),
                TimeUnit.MILLISECONDS.toMinutes(leftTimeMillis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(leftTimeMillis) % TimeUnit.MINUTES.toSeconds(1)
        ));
    }

    @Override
    public void showBanner(@Nullable IBannerAdView bannerView) {
        // Both banner setters pass to the base showBanner and differ only in the target container;
        // a null bannerView is passed on unchanged.
        showBanner(bannerContent, bannerView);
    }

    @Override
    public void showOnModeBanner(@Nullable IBannerAdView bannerView) {
        showBanner(onModeBannerContent, bannerView);
    }

    @OnClick(R.id.btn_renew_timer)
    protected void onRenewTimerClick() {
        presenter.resetTimer();
    }

    @OnClick(R.id.btn_remove_timer_x)
    protected void onRemoveTimerClick() {
        presenter.removeTimer(null);
    }

    protected void onPremiumAccountClick() {
        presenter.premiumAccount("session_ended_button");
    }

    @Override
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        CharSequence message;
        // A session-ended error gets a string resource parsed as HTML, so its markup shows as
        // styled text; all other errors keep the base message.
        if (error instanceof SessionEndedError) {
            message = Html.fromHtml(getString(R.string.error_free_session_ended));
        } else {
            message = super.getErrorMessage(error);
        }
        return message;
    }

}
