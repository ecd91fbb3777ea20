package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib_vpn.VpnState;
import com.selrorex.app.R;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.view.IDisconnectView;

/**
 * Asks before disconnecting, with the disconnect banner of the ads use case when there is one.
 */
public final class DisconnectDialog extends BaseDialog implements IDisconnectView {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(R.string.dialog_disconnect_message)
                .setPositiveButton(R.string.dialog_disconnect_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getApplicationComponent().getClientUseCase().disconnect(true);
                    }
                })
                .setNegativeButton(R.string.dialog_disconnect_no, null);

        final IBannerAdView bannerAdView = getApplicationComponent().getAdsUseCase().getDisconnectBannerAdView();
        if (bannerAdView != null) {
            final View banner = bannerAdView.banner();
            // The same banner comes back on every show, still inside the previous dialog's views;
            // a view can have only one parent.
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            builder.setView(banner);
        }
        return builder.create();
    }

    /**
     * Closed without disconnecting (the negative button, or cancelled): the connect switch, turned
     * off to ask, shows the connection again. Checking it calls connect, which does nothing while
     * connected.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final View connect = getActivity().findViewById(R.id.btn_connect);
        if (connect instanceof SwitchCompat && getApplicationComponent().getClientUseCase().getState() instanceof VpnState.Connected) {
            ((SwitchCompat) connect).setChecked(true);
        }
    }
}
