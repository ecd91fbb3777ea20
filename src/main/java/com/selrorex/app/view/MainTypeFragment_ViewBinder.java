package com.selrorex.app.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looked up by ButterKnife.bind for MainTypeFragment, and through the superclass walk for
 * MainPremiumFragment, which has no binder of its own; creates the binding.
 */
public final class MainTypeFragment_ViewBinder implements ViewBinder<MainTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, MainTypeFragment target, Object source) {
    return new MainTypeFragment_ViewBinding<>(target, finder, source);
  }
}
