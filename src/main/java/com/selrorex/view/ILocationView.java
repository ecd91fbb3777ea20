/*
 * Contract for the location picker, plus two view states that replay their values to it.
 * LocationsViewState chooses between loading and the list by whether the list is null.
 * AddMoreLocationsViewState combines a flag with the user type. Setters only store a value and
 * return the state for chaining; nothing reaches the view until apply runs.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IView;
import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.user.UserType;

/**
 * Location picker.
 */
public interface ILocationView extends IView {

    void showLoading();

    void showLocationList(@NonNull ILocation[] locations, @Nullable ILocation selected);

    void showAddMoreLocations(boolean show);

    /**
     * The location list and the selection. No list yet shows loading.
     */
    final class LocationsViewState extends ViewState<ILocationView> {

        /**
         * null means "not loaded yet". An empty array counts as a loaded list: it is shown as an
         * empty list, not as loading.
         */
        @Nullable
        private ILocation[] locations;

        @Nullable
        private ILocation selected;

        public LocationsViewState(@NonNull Presenter<ILocationView> presenter, @Nullable ILocation[] locations, @Nullable ILocation selected) {
            super(presenter);
            this.locations = locations;
            this.selected = selected;
        }

        @NonNull
        public LocationsViewState setLocations(@Nullable ILocation[] locations) {
            this.locations = locations;
            return this;
        }

        @NonNull
        public LocationsViewState setSelected(@Nullable ILocation selected) {
            this.selected = selected;
            return this;
        }

        @Override
        public void apply(@NonNull ILocationView view) {
            // Example: a state built as (presenter, null, x) calls showLoading. After
            // setLocations(arr), the next apply calls showLocationList(arr, x). A null selection
            // is passed on unchanged.
            if (locations == null) {
                view.showLoading();
            } else {
                view.showLocationList(locations, selected);
            }
        }
    }

    /**
     * The add-more offer: shown while the flag is on and the user is not premium.
     */
    final class AddMoreLocationsViewState extends ViewState<ILocationView> {

        @NonNull
        private UserType userType;

        private boolean addMoreLocations;

        public AddMoreLocationsViewState(@NonNull Presenter<ILocationView> presenter, @NonNull UserType userType, boolean addMoreLocations) {
            super(presenter);
            this.userType = userType;
            this.addMoreLocations = addMoreLocations;
        }

        @NonNull
        public AddMoreLocationsViewState setAddMoreLocations(boolean addMoreLocations) {
            this.addMoreLocations = addMoreLocations;
            return this;
        }

        @NonNull
        public AddMoreLocationsViewState setUserType(@NonNull UserType userType) {
            this.userType = userType;
            return this;
        }

        @Override
        public void apply(@NonNull ILocationView view) {
            // Example: flag on with a premium user gives false; flag on with a non-premium user
            // gives true. With the flag off, the result is false for every user type.
            view.showAddMoreLocations(addMoreLocations && !UserType.isPremium(userType));
        }
    }
}
