/*
 * Fills a SettingsTrialFragment's presenter field from a provider stored at construction; create
 * only forwards to the constructor. Injecting the same fragment twice calls the provider twice and
 * keeps the second value.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsTrialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a SettingsTrialFragment from the provider.
 */
public final class SettingsTrialFragment_MembersInjector implements MembersInjector<SettingsTrialFragment> {
  private final Provider<ISettingsTrialPresenter> presenterProvider;

  public SettingsTrialFragment_MembersInjector(Provider<ISettingsTrialPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsTrialFragment> create(
      Provider<ISettingsTrialPresenter> presenterProvider) {
    return new SettingsTrialFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsTrialFragment instance) {
    // Null is rejected before the provider is touched, so a failed injection builds no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
