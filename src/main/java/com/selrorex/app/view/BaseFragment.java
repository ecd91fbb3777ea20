package com.selrorex.app.view;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.selrorex.app.VpnApplication;
import com.selrorex.app.di.component.ApplicationComponent;

/**
 * Base of the app's fragments. The application component is reachable from onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return ((VpnApplication) getActivity().getApplication()).getApplicationComponent();
    }
}
