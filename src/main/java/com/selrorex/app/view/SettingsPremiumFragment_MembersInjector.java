/*
 * Fills a SettingsPremiumFragment's presenter field with the provider's current value; create
 * wraps the constructor, and the provider is asked once per injectMembers call, never during
 * construction.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsPremiumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a SettingsPremiumFragment from the provider.
 */
public final class SettingsPremiumFragment_MembersInjector implements MembersInjector<SettingsPremiumFragment> {
  private final Provider<ISettingsPremiumPresenter> presenterProvider;

  public SettingsPremiumFragment_MembersInjector(Provider<ISettingsPremiumPresenter> presenterProvider) {
    // The assert runs only with assertions enabled, so without them a null provider is accepted
    // and the failure moves to injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsPremiumFragment> create(
      Provider<ISettingsPremiumPresenter> presenterProvider) {
    return new SettingsPremiumFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsPremiumFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
