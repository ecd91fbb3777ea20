/*
 * Contract for the main screen of one user type: the VPN state callbacks plus a location callback.
 * LocationViewState replays the selected location to the view. Its type parameter lets each
 * per-type view interface reuse the same state.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.application.ILocation;

/**
 * Main screen of one user type.
 */
public interface IMainTypeView extends IVpnStateView {

    void onLocationChanged(@Nullable ILocation location);

    /**
     * The selected location; null when none is selected.
     */
    class LocationViewState<V extends IMainTypeView> extends ViewState<V> {

        @Nullable
        private ILocation location;

        public LocationViewState(@NonNull Presenter<V> presenter, @Nullable ILocation location) {
            super(presenter);
            this.location = location;
        }

        @NonNull
        public LocationViewState<V> setLocation(@Nullable ILocation location) {
            this.location = location;
            return this;
        }

        @Override
        public void apply(@NonNull V view) {
            // A null location is passed through as it is, so the view itself must handle the case
            // where nothing is selected.
            view.onLocationChanged(location);
        }
    }
}
