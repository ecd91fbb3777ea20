/*
 * Shows VPN connection state for a screen whose presenter type is a parameter. It turns taps on
 * the location button, the connect switch, the what-is-my-IP button and the menu items into
 * presenter calls, or into navigation through the host's IViewRouter. The presenter is created in
 * onCreate, attached in onResume, detached in onPause and destroyed in onDestroy, and it drives
 * the view back through the onVpn and onLocationChanged callbacks. Those callbacks switch the
 * error text, the promo list and the check-IP ads block together, and swap the share menu icon
 * once the menu exists. Promo items come from the config use case and become clickable rows that
 * open a link in a browser.
 */
package com.selrorex.app.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.AuthenticationError;
import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.NoConnectionError;
import com.android.lib_vpn.error.NoNetworkError;
import com.android.lib_vpn.error.NotInitializedError;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.Countries;
import com.selrorex.app.R;
import com.selrorex.app.perapp.IPopcornMainTypeView;
import com.selrorex.app.perapp.IPromoItem;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.application.ILocation;
import com.selrorex.presenter.IMainTypePresenter;
import com.selrorex.utils.LoggerUtils;
import com.selrorex.view.ILocationView;
import com.selrorex.view.ISettingsView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public abstract class MainTypeFragment<P extends IMainTypePresenter>
        extends BaseFragment
        implements IPopcornMainTypeView {
    /**
     * Must be injected before onCreate, which calls create() on it straight away.
     */
    @Inject
    protected P presenter;

    @BindView(R.id.btn_location)
    protected Button btnLocation;
    @BindView(R.id.btn_connect)
    protected SwitchCompat btnConnect;
    @BindView(R.id.tv_error)
    protected TextView tvError;
    @BindView(R.id.ll_promo)
    protected ViewGroup layoutPromo;
    @BindView(R.id.layout_check_ip_ads)
    protected ViewGroup layoutCheckIpAds;

    /**
     * Kept only to swap its icon on state changes; it is null until onCreateOptionsMenu has run,
     * which is why every use checks it.
     */
    private MenuItem shareMenuItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and shareMenuItem stays
        // null.
        setHasOptionsMenu(true);
        presenter.create();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter holds this view only between onResume and the matching detach in onPause.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.vpn_basic, menu);
        shareMenuItem = menu.findItem(R.id.menu_share);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Both share entries lead to the same presenter call; any id not listed falls through to
        // the superclass result.
        if (R.id.menu_share == item.getItemId()
                || R.id.menu_share_2 == item.getItemId()) {
            handled = true;
            presenter.share();
        } else if (R.id.menu_what_is_my_ip == item.getItemId()) {
            handled = true;
            presenter.whatIsMyIp();
        } else if (R.id.menu_encourage_us == item.getItemId()) {
            handled = true;
            presenter.encourageUs();
        } else if (R.id.menu_settings == item.getItemId()) {
            // The host context must implement IViewRouter, or the cast throws ClassCastException.
            handled = true;
            ((IViewRouter) getContext()).openView(ISettingsView.class, null);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onVpnConnected(@NonNull VpnState.Connected connected) {
        btnLocation.setEnabled(false);
        btnConnect.setChecked(true);
        tvError.setVisibility(View.GONE);
        // Made visible before addPromo, because addPromo does nothing while the promo layout is
        // GONE.
        layoutPromo.setVisibility(View.VISIBLE);
        addPromo(getApplicationComponent().getConfigUseCase().getConfig().getPromoItems());
        layoutCheckIpAds.setVisibility(View.VISIBLE);
        if (null != shareMenuItem) {
            shareMenuItem.setIcon(R.drawable.ic_share_on);
        }
    }

    @Override
    public void onVpnDisconnected(@NonNull VpnState.Disconnected disconnected) {
        btnLocation.setEnabled(true);
        btnConnect.setChecked(false);
        tvError.setVisibility(View.GONE);
        layoutPromo.setVisibility(View.GONE);
        layoutCheckIpAds.setVisibility(View.GONE);
        if (null != shareMenuItem) {
            shareMenuItem.setIcon(R.drawable.ic_share_off);
        }
    }

    @Override
    public void onVpnConnecting(@NonNull VpnState.Connecting connecting) {

    }

    @Override
    public void onVpnError(@NonNull VpnState.Error error) {
        // A NotInitializedError leaves the whole screen as it was; every other error resets to the
        // disconnected look and shows its message.
        if (!(error instanceof NotInitializedError)) {
            btnLocation.setEnabled(true);
            btnConnect.setChecked(false);
            // getErrorMessage may return null, which leaves the error text empty but visible.
            tvError.setText(getErrorMessage(error));
            tvError.setVisibility(View.VISIBLE);
            layoutPromo.setVisibility(View.GONE);
            layoutCheckIpAds.setVisibility(View.GONE);
            if (null != shareMenuItem) {
                shareMenuItem.setIcon(R.drawable.ic_share_off);
            }
        }
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        // A null location shows the select-location prompt instead of a country name.
        btnLocation.setText(null != location
                ? Countries.getName(getResources(), location.getCode())
                : getString(R.string.select_location));
    }

    @Override
    public void addPromo(@Nullable IPromoItem[] promoItems) {
        // Nothing happens for a null array or while the promo layout is hidden, so promos are only
        // built after it has been made visible.
        if (promoItems != null && layoutPromo.getVisibility() != View.GONE) {
            // Old rows are removed first so each call replaces the list rather than appending to
            // it; an empty array just clears it.
            if (layoutPromo.getChildCount() > 0) {
                layoutPromo.removeAllViews();
            }
            for (final IPromoItem promoItem : promoItems) {
                // Inflated against layoutPromo for its layout params but not attached; addView at
                // the end of the loop attaches it.
                final View layoutPromoItem = LayoutInflater
                        .from(getContext())
                        .inflate(R.layout.view_promo_item, layoutPromo, false);
                final ImageView imageView = layoutPromoItem.findViewById(R.id.iv_contentad_image);
                final TextView headlineTextView = layoutPromoItem.findViewById(R.id.tv_contentad_headline);
                final TextView bodyTextView = layoutPromoItem.findViewById(R.id.tv_contentad_body);
                final String url = promoItem.getContentAdImageURL();
                // The dummy drawable shows while the image loads and stays if loading fails.
                Picasso.with(getContext()).load(url)
                        .placeholder(R.drawable.ic_promo_dummy)
                        .error(R.drawable.ic_promo_dummy)
                        .into(imageView);
                final Spanned headlineText;
                final Spanned bodyText;
                // From Android N on, the overload with a mode flag is used; older versions only
                // have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    headlineText = Html.fromHtml(promoItem.getContentAdHeadline(), Html.FROM_HTML_MODE_LEGACY);
                    bodyText = Html.fromHtml(promoItem.getContentAdBody(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    headlineText = Html.fromHtml(promoItem.getContentAdHeadline());
                    bodyText = Html.fromHtml(promoItem.getContentAdBody());
                }
                headlineTextView.setText(headlineText);
                bodyTextView.setText(bodyText);
                layoutPromoItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row's listener captures its own promo item, so a tap opens that
                        // item's call-to-action link.
                        openUrlInExternalBrowser(promoItem.getCallToActionURL());
                    }
                });
                layoutPromo.addView(layoutPromoItem);
            }
        }
    }

    @OnClick(R.id.btn_what_is_my_ip)
    protected final void onWhatIsMyIpClick() {
        presenter.whatIsMyIp();
    }

    /**
     * Needs the host context to implement IViewRouter, as the settings menu item does.
     */
    @OnClick(R.id.btn_location)
    protected final void onLocationClick() {
        ((IViewRouter) getContext()).openView(ILocationView.class, null);
    }

    @OnCheckedChanged(R.id.btn_connect)
    protected final void onConnectChanged(boolean checked) {
        // Fires for user toggles and also for setChecked calls that change the state, such as
        // those in the onVpn callbacks.
        if (checked) {
            presenter.connect();
        } else {
            presenter.disconnect();
        }
    }

    /**
     * Maps known error types to messages; AuthenticationError and NoConnectionError share one
     * message, and any other type yields null.
     */
    protected CharSequence getErrorMessage(@NonNull VpnState.Error error) {
        return error instanceof EmptyAddressError
                ? getString(R.string.error_location_not_selected)
                : error instanceof NoNetworkError
                ? getString(R.string.error_no_network)
                : error instanceof AuthenticationError
                ? getString(R.string.error_server_not_available)
                : error instanceof NoConnectionError
                ? getString(R.string.error_server_not_available)
                : null;
    }

    protected final void showBanner(@NonNull ViewGroup parent, @Nullable IBannerAdView bannerAdView) {
        // A null bannerAdView gives a null banner, which still clears the parent below.
        final View banner = null != bannerAdView ? bannerAdView.banner() : null;
        // A banner that already has a parent is left where it is and the target parent is not
        // touched, since a view cannot have two parents.
        if (null != banner && null != banner.getParent()) {
            LoggerUtils.debug("MainTypeFragment<showBanner>: Banner is already used");
        } else {
            // Clearing first keeps at most one banner in the parent; for example, a parent holding
            // an old banner and given a fresh unattached one ends up holding only the fresh one.
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }

            if (null != banner) {
                parent.addView(banner);
            }
        }


    }

    protected final void openUrlInExternalBrowser(@NonNull String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
}
