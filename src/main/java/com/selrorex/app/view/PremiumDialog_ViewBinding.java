/*
 * Looks up PremiumDialog's five bound views through a Finder, assigns them to its fields, and
 * clears them again in unbind. Each lookup is required and typed, so a missing view or a wrong
 * type fails at construction. No listeners are set; unbind only nulls the fields and the target,
 * and throws if it runs a second time.
 */
package com.selrorex.app.view;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public final class PremiumDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PremiumDialog target;

  public PremiumDialog_ViewBinding(PremiumDialog target, Finder finder, Object source) {
    this.target = target;

    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.lvProfit = finder.findRequiredViewAsType(source, R.id.lv_premium_profit, "field 'lvProfit'", ListView.class);
    target.btnMonthly = finder.findRequiredViewAsType(source, R.id.btn_premium_monthly, "field 'btnMonthly'", Button.class);
    target.btnYearly = finder.findRequiredViewAsType(source, R.id.btn_premium_yearly, "field 'btnYearly'", Button.class);
  }

  @Override
  public void unbind() {
    PremiumDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutContent = null;
    target.pbLoading = null;
    target.lvProfit = null;
    target.btnMonthly = null;
    target.btnYearly = null;

    this.target = null;
  }
}
