/*
 * Fills MainPremiumFragment's presenter field from a Provider. The factory method or the
 * constructor stores the provider, and every injectMembers call pulls one presenter from it.
 */
package com.selrorex.app.view;

import com.selrorex.app.perapp.IPopcornMainPremiumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPremiumFragment_MembersInjector implements
    MembersInjector<MainPremiumFragment> {
  private final Provider<IPopcornMainPremiumPresenter> presenterProvider;

  public MainPremiumFragment_MembersInjector(
      Provider<IPopcornMainPremiumPresenter> presenterProvider) {
    // Checked only when JVM assertions are enabled; without them a null provider surfaces as an
    // exception at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainPremiumFragment> create(
      Provider<IPopcornMainPremiumPresenter> presenterProvider) {
    return new MainPremiumFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainPremiumFragment instance) {
    // A null fragment throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one presenter is decided by the provider's scope, not
    // here.
    instance.presenter = presenterProvider.get();
  }
}
