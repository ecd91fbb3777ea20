/*
 * Sets the presenter field on a LocationDialog from the provider passed to create. Whether dialogs
 * share a presenter depends on that provider.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ILocationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a LocationDialog from the provider.
 */
public final class LocationDialog_MembersInjector implements MembersInjector<LocationDialog> {
  private final Provider<ILocationPresenter> presenterProvider;

  public LocationDialog_MembersInjector(Provider<ILocationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationDialog> create(
      Provider<ILocationPresenter> presenterProvider) {
    return new LocationDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationDialog instance) {
    // Fails before calling the provider, so a null target creates no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter the dialog already holds.
    instance.presenter = presenterProvider.get();
  }
}
