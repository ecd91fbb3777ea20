/*
 * Contract for the application state shared across screens; in ApplicationUseCase, setLocation,
 * setLocations and setRate report their new value through Observer, while setAddMoreLocations
 * reports to no one.
 */
package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The offered locations, the selected one, the add-more offer flag and the rate answer.
 */
public interface IApplicationUseCase {

    @Nullable
    ILocation getLocation();

    void setLocation(@Nullable ILocation location);

    @Nullable
    ILocation[] getLocations();

    void setLocations(@Nullable ILocation[] locations);

    boolean isAddMoreLocations();

    void setAddMoreLocations(boolean addMoreLocations);

    @NonNull
    Rate getRate();

    void setRate(@NonNull Rate rate);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {

        /**
         * May receive null, since setLocations accepts null.
         */
        void onLocationsChanged(@Nullable ILocation[] locations);

        /**
         * Receives null when the selection is cleared.
         */
        void onLocationChanged(@Nullable ILocation location);

        void onRateChanged(@NonNull Rate rate);
    }
}
