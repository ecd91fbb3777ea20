/*
 * Fills a SettingsFreeFragment's presenter field from a provider kept since construction; create
 * and the constructor build the same injector, and each injection asks the provider once.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.ISettingsFreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a SettingsFreeFragment from the provider.
 */
public final class SettingsFreeFragment_MembersInjector implements MembersInjector<SettingsFreeFragment> {
  private final Provider<ISettingsFreePresenter> presenterProvider;

  public SettingsFreeFragment_MembersInjector(Provider<ISettingsFreePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFreeFragment> create(
      Provider<ISettingsFreePresenter> presenterProvider) {
    return new SettingsFreeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFreeFragment instance) {
    // A null instance is refused before the provider is asked, so nothing is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
