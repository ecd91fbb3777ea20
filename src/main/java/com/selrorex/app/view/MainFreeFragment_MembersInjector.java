/*
 * Fills MainFreeFragment's presenter field from a Provider. The provider is stored once, and each
 * injectMembers call asks it for a presenter.
 */
package com.selrorex.app.view;

import com.selrorex.app.perapp.IPopcornMainFreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFreeFragment_MembersInjector implements MembersInjector<MainFreeFragment> {
  private final Provider<IPopcornMainFreePresenter> presenterProvider;

  public MainFreeFragment_MembersInjector(Provider<IPopcornMainFreePresenter> presenterProvider) {
    // The assert runs only with JVM assertions enabled; otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFreeFragment> create(
      Provider<IPopcornMainFreePresenter> presenterProvider) {
    return new MainFreeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainFreeFragment instance) {
    // A null target is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether each fragment receives a fresh presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
