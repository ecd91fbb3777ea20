package com.selrorex.app.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looked up by ButterKnife.bind for BaseMainActivity, and through the superclass walk for
 * MainActivity, which has no binder of its own; creates the binding.
 */
public final class BaseMainActivity_ViewBinder implements ViewBinder<BaseMainActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseMainActivity target, Object source) {
    return new BaseMainActivity_ViewBinding<>(target, finder, source);
  }
}
