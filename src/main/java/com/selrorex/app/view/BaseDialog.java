package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * Base of the app's dialogs. The static helpers show a dialog by class under a tag and dismiss it
 * by that tag.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Shows a new dialog of the given class under the tag, unless a fragment is already there
     * under that tag. The class needs a public no-arg constructor.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String tag, @NonNull Class<? extends DialogFragment> cls) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            final DialogFragment dialog;
            // java.lang.InstantiationException is qualified, because Fragment declares an
            // InstantiationException of its own.
            try {
                dialog = cls.newInstance();
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + cls.getName(), e);
            }
            // Added at once, so a second call in the same main-loop turn already finds it.
            dialog.showNow(fragmentManager, tag);
        }
    }

    /**
     * Dismisses the dialog under the tag, if any. State loss is allowed, so this also works after
     * the activity has saved its state.
     */
    public static void dismiss(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getApplicationComponent();
    }
}
