/*
 * Connects MainFreeFragment's annotated view fields and its two click handlers to views in the
 * inflated layout. The constructor runs the parent binding first, then looks up each id through
 * the Finder. unbind reverses this, clearing the target fields and detaching both listeners.
 */
package com.selrorex.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public final class MainFreeFragment_ViewBinding extends MainTypeFragment_ViewBinding<MainFreeFragment> {
  /**
   * The clicked views are kept here so unbind can detach their listeners. btn_remove_timer_x has
   * no field on the fragment, so this is its only reference.
   */
  private View btnRenewTimerView;

  private View btnRemoveTimerXView;

  public MainFreeFragment_ViewBinding(final MainFreeFragment target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // A missing id or a view of the wrong type throws, and the quoted description names the field
    // in the message.
    target.layoutBtnConnect = finder.findRequiredViewAsType(source, R.id.layout_btn_connect, "field 'layoutBtnConnect'", FrameLayout.class);
    target.layoutSessionTimer = finder.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", ViewGroup.class);
    // The renew view is both a field and a click target, so it is looked up once and then cast.
    // The same instance receives the listener.
    view = finder.findRequiredView(source, R.id.btn_renew_timer, "field 'btnRenewTimer' and method 'onRenewTimerClick'");
    target.btnRenewTimer = finder.castView(view, R.id.btn_renew_timer, "field 'btnRenewTimer'", TextView.class);
    btnRenewTimerView = view;
    // DebouncingOnClickListener drops repeated clicks that fire in quick succession, so the
    // presenter is not asked twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewTimerClick();
      }
    });
    target.tvSessionTimer = finder.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    target.bannerContent = finder.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
    target.onModeBannerContent = finder.findRequiredViewAsType(source, R.id.on_mode_banner_content, "field 'onModeBannerContent'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.btn_remove_timer_x, "method 'onRemoveTimerClick'");
    btnRemoveTimerXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveTimerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, so the fields below can still be
    // cleared if the parent resets its own reference.
    MainFreeFragment target = this.target;

    super.unbind();

    target.layoutBtnConnect = null;
    target.layoutSessionTimer = null;
    target.btnRenewTimer = null;
    target.tvSessionTimer = null;
    target.bannerContent = null;
    target.onModeBannerContent = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    btnRenewTimerView.setOnClickListener(null);
    btnRenewTimerView = null;

    btnRemoveTimerXView.setOnClickListener(null);
    btnRemoveTimerXView = null;
  }
}
