package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * Base of the settings fragments. The application component is reachable from onAttach on, so
 * subclasses can inject before onCreatePreferences.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getApplicationComponent();
    }
}
