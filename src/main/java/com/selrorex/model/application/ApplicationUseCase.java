/*
 * Fronts IApplicationRepository for the app's location and rate state and fans changes out to
 * registered observers. getLocation, getRate and isAddMoreLocations read through to the repository
 * on every call, while the location list lives only in this instance and is gone with it.
 */
package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the location list in memory; the selection, the rate and the add-more flag are stored
 * through the repository. Each setter of a value with an Observer callback tells the observers in
 * registration order.
 */
public final class ApplicationUseCase implements IApplicationUseCase {

    private final IApplicationRepository repository;
    /**
     * LinkedHashSet ignores a second registration of the same observer and keeps registration
     * order; an observer must not register or unregister from inside a callback, since the running
     * iterator would then throw ConcurrentModificationException.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private ILocation[] locations;

    public ApplicationUseCase(@NonNull IApplicationRepository repository) {
        this.repository = repository;
    }

    @Nullable
    @Override
    public ILocation getLocation() {
        return repository.getLocation();
    }

    @Override
    public void setLocation(@Nullable ILocation location) {
        // Stored before notifying, so an observer that calls getLocation from its callback already
        // reads the new value.
        repository.setLocation(location);
        for (Observer observer : observers) {
            observer.onLocationChanged(location);
        }
    }

    @Nullable
    @Override
    public ILocation[] getLocations() {
        // The held array itself, not a copy.
        return locations;
    }

    @Override
    public void setLocations(@Nullable ILocation[] locations) {
        this.locations = locations;
        for (Observer observer : observers) {
            observer.onLocationsChanged(locations);
        }
    }

    @Override
    public boolean isAddMoreLocations() {
        return repository.isAddMoreLocations();
    }

    @Override
    public void setAddMoreLocations(boolean addMoreLocations) {
        // No observer is told of this change.
        repository.setAddMoreLocations(addMoreLocations);
    }

    @NonNull
    @Override
    public Rate getRate() {
        return repository.getRate();
    }

    @Override
    public void setRate(@NonNull Rate rate) {
        repository.setRate(rate);
        for (Observer observer : observers) {
            observer.onRateChanged(rate);
        }
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }
}
