/*
 * Builds a titled alert whose two buttons store the user's answer through the application use
 * case: the positive button stores Rate.YES and the negative Rate.NO. The alert closes itself
 * after either click.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.model.application.Rate;
import com.selrorex.view.IRateView;

/**
 * Asks whether the user likes the app and stores the answer as the rate.
 */
public final class RateDialog extends BaseDialog implements IRateView {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No cancel listener is set, so closing with back or a touch outside stores no rate at
        // all.
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_rate_title)
                .setMessage(R.string.dialog_rate_message)
                .setPositiveButton(R.string.dialog_rate_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getApplicationComponent().getApplicationUseCase().setRate(Rate.YES);
                    }
                })
                .setNegativeButton(R.string.dialog_rate_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "no" is stored as an answer of its own, separate from the case where
                        // nothing is stored.
                        getApplicationComponent().getApplicationUseCase().setRate(Rate.NO);
                    }
                })
                .create();
    }
}
