/*
 * Fills MainTrialFragment's presenter field from a Provider. The provider is stored at
 * construction, and every injectMembers call assigns the presenter that get() returns.
 */
package com.selrorex.app.view;

import com.selrorex.app.perapp.IPopcornMainTrialPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTrialFragment_MembersInjector implements
    MembersInjector<MainTrialFragment> {
  private final Provider<IPopcornMainTrialPresenter> presenterProvider;

  public MainTrialFragment_MembersInjector(
      Provider<IPopcornMainTrialPresenter> presenterProvider) {
    // This assert is skipped unless JVM assertions are on, so a null provider otherwise fails at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainTrialFragment> create(
      Provider<IPopcornMainTrialPresenter> presenterProvider) {
    return new MainTrialFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainTrialFragment instance) {
    // Rejects a null fragment before asking the provider for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection; whether the presenter is shared depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
