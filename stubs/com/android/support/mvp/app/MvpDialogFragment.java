// Stand-in for the MVP helper library (com.android.support.mvp), which no registry here serves.
package com.android.support.mvp.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.android.support.mvp.IView;
import com.android.support.mvp.Presenter;

/**
 * Dialog fragment that owns its presenter: created in onCreate, attached when the dialog shows,
 * detached on dismiss, destroyed in onDestroy.
 */
public abstract class MvpDialogFragment<P extends Presenter> extends DialogFragment implements IView, DialogInterface.OnShowListener {

    private P presenter;

    @NonNull
    public abstract P onCreatePresenter(@NonNull Context context);

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter(getContext());
        presenter.create();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now; subclasses building it need not set the listener.
        if (getDialog() != null) {
            getDialog().setOnShowListener(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onShow(DialogInterface dialog) {
        presenter.attachView(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
