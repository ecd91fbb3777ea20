/*
 * Binds MainTrialFragment's four view fields after the parent binding has run, and clears them
 * again in unbind. No click listeners are attached, so there is nothing else to undo.
 */
package com.selrorex.app.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.selrorex.app.R;

public final class MainTrialFragment_ViewBinding extends MainTypeFragment_ViewBinding<MainTrialFragment> {
  public MainTrialFragment_ViewBinding(MainTrialFragment target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.layoutBtnConnect = finder.findRequiredViewAsType(source, R.id.layout_btn_connect, "field 'layoutBtnConnect'", FrameLayout.class);
    target.layoutSessionTimer = finder.findRequiredViewAsType(source, R.id.layout_session_timer, "field 'layoutSessionTimer'", ViewGroup.class);
    target.tvSessionTimer = finder.findRequiredViewAsType(source, R.id.tv_session_timer, "field 'tvSessionTimer'", TextView.class);
    target.bannerContent = finder.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the fields can still be nulled if the parent clears its own
    // reference.
    MainTrialFragment target = this.target;

    super.unbind();

    target.layoutBtnConnect = null;
    target.layoutSessionTimer = null;
    target.tvSessionTimer = null;
    target.bannerContent = null;
  }
}
