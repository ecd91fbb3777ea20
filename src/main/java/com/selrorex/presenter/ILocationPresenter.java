/*
 * Presenter of the location view, taking its two user actions: choosing one location and asking
 * for more locations.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;

import com.android.support.mvp.Presenter;
import com.selrorex.model.application.ILocation;
import com.selrorex.view.ILocationView;

/**
 * Location picker.
 */
public interface ILocationPresenter extends Presenter<ILocationView> {

    void selectLocation(@NonNull ILocation location);

    void addMoreLocations();
}
