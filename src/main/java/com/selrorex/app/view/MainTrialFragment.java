/*
 * Drives the trial-tier main screen. The fragment injects a trial presenter in onAttach and
 * inflates view_main_trial. Its timer shows time elapsed since the trial began, derived from the
 * configured duration, not the time remaining. The premium menu item opens the trial purchase
 * screen straight through the activity's router, not through the presenter. A single banner
 * container is hidden while connected and shown again on disconnect or error.
 */
package com.selrorex.app.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.lib_vpn.VpnState;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerMainTrialViewComponent;
import com.selrorex.app.di.module.MainTrialViewModule;
import com.selrorex.app.perapp.IPopcornMainTrialPresenter;
import com.selrorex.app.perapp.IPopcornMainTrialView;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.client.SessionEndedError;
import com.selrorex.view.IRemoveTimerPremiumView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class MainTrialFragment extends MainTypeFragment<IPopcornMainTrialPresenter> implements IPopcornMainTrialView {
    /**
     * Minimum two digits per field; hours are not capped, so long spans widen the first field.
     */
    private static final String FORMAT_TIME = "%02d:%02d:%02d";

    @BindView(R.id.layout_btn_connect)
    protected FrameLayout layoutBtnConnect;
    @BindView(R.id.layout_session_timer)
    protected ViewGroup layoutSessionTimer;
    @BindView(R.id.tv_session_timer)
    protected TextView tvSessionTimer;
    @BindView(R.id.banner_content)
    protected FrameLayout bannerContent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the context to IViewRouter fails at attach for an activity that does not
        // implement it. inject(this) supplies the presenter.
        DaggerMainTrialViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .mainTrialViewModule(new MainTrialViewModule((IViewRouter) context))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_main_trial, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vpn_trial, menu);
        // The premium item is forced visible regardless of the menu resource.
        menu.findItem(R.id.menu_premium_account).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (R.id.menu_premium_account == item.getItemId()) {
            // The premium screen opens only when the activity is an IViewRouter, yet the item is
            // reported as consumed either way. The trial id is read from the billing config at
            // click time.
            if (getActivity() instanceof IViewRouter)
                IRemoveTimerPremiumView.Router.open((IViewRouter) getActivity(), getApplicationComponent().getConfigUseCase().getConfig().getBillingConfig().getActivePremiumTrialId());
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected state) {
        super.onVpnConnected(state);
        // Only one banner exists here, so connecting to the VPN simply hides it.
        bannerContent.setVisibility(View.GONE);
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected state) {
        super.onVpnDisconnected(state);
        bannerContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting state) {
        // Connecting only delegates; the banner keeps its current visibility.
        super.onVpnConnecting(state);
    }

    @Override
    public void onVpnError(@NonNull VpnState.Error state) {
        super.onVpnError(state);
        if (state instanceof SessionEndedError) {
            // This runs after the base handler, so for a session-ended error it hides the error
            // text the base class may have just shown.
            tvError.setVisibility(View.GONE);
        }
        bannerContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimer(boolean show) {
        // GONE collapses the timer row's space rather than leaving a blank gap.
        layoutSessionTimer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimerTick(long leftTimeMillis) {
        // The duration is re-read from config on every tick, so a config change takes effect on
        // the next tick.
        final long trialDuration = getApplicationComponent().getConfigUseCase().getConfig().getTimerConfig().getDurationMillis();
        // Shows duration minus time left. Example: duration 3,600,000 and 600,000 left give 3,000,000
        // ms, shown as "00:50:00".
        long timeElapsed = trialDuration - leftTimeMillis;
        // Formatted like the free timer; with the example's 3,000,000 ms this gives 0 hours, 50 %
        // 60 = 50 minutes and 3,000 % 60 = 0 seconds.
        tvSessionTimer.setText(String.format(Locale.ENGLISH, FORMAT_TIME,
                TimeUnit.MILLISECONDS.toHours(timeElapsed),
                TimeUnit.MILLISECONDS.toMinutes(timeElapsed) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(timeElapsed) % TimeUnit.MINUTES.toSeconds(1)
        ));
    }

    @Override
    public void showBanner(@Nullable IBannerAdView bannerView) {
        // Delegates to the base helper with the single banner container; a null bannerView is
        // passed through.
        showBanner(bannerContent, bannerView);
    }

}
