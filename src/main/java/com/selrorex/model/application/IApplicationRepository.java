package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Keeps the selected location, the rate answer and the add-more flag between launches.
 */
public interface IApplicationRepository {

    @Nullable
    ILocation getLocation();

    void setLocation(@Nullable ILocation location);

    @NonNull
    Rate getRate();

    void setRate(@NonNull Rate rate);

    /**
     * true until set otherwise.
     */
    boolean isAddMoreLocations();

    void setAddMoreLocations(boolean addMoreLocations);
}
