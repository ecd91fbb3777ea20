/*
 * Sets the presenter field on a BaseMainActivity from a provider it is given. Whether instances
 * are shared depends on that provider.
 */
package com.selrorex.app.view;

import com.selrorex.presenter.IMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on a BaseMainActivity from the provider.
 */
public final class BaseMainActivity_MembersInjector implements MembersInjector<BaseMainActivity> {
  private final Provider<IMainPresenter> presenterProvider;

  public BaseMainActivity_MembersInjector(Provider<IMainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseMainActivity> create(
      Provider<IMainPresenter> presenterProvider) {
    return new BaseMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMainActivity instance) {
    // Null is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the main view component's cached provider, repeated injections get the same presenter.
    instance.presenter = presenterProvider.get();
  }
}
