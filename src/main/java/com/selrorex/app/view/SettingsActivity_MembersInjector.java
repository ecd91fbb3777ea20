/*
 * Fills a SettingsActivity's presenter field from a provider kept since construction; create is a
 * static factory that does the same as the constructor. Each injectMembers call asks the provider
 * again.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a SettingsActivity from the provider.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<ISettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<ISettingsPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<ISettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
