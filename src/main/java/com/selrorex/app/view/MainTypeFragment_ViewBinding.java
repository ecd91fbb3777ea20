/*
 * Wires MainTypeFragment's bound fields and listeners to views found in a source through a Finder,
 * and undoes this in unbind. The constructor looks up each required view, casts it into the
 * target's fields, and installs click and checked-change listeners that call the target's handler
 * methods. The three views that carry listeners are kept so unbind can remove those listeners.
 * unbind clears the target's fields and listeners and may run only once.
 */
package com.selrorex.app.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public class MainTypeFragment_ViewBinding<T extends MainTypeFragment> implements Unbinder {
  /**
   * Nulled in unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  private View view2131624106;

  private View view2131624108;

  private View view2131624116;

  public MainTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when the view is absent, and the description string names the field
    // and method in that failure.
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocationClick'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    view2131624106 = view;
    // A debouncing listener, so taps arriving in quick succession do not each open the location
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectChanged'");
    target.btnConnect = finder.castView(view, R.id.btn_connect, "field 'btnConnect'", SwitchCompat.class);
    // SwitchCompat is a CompoundButton, so the cast gives access to the checked-change listener,
    // which passes the new state to onConnectChanged.
    view2131624108 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConnectChanged(p1);
      }
    });
    target.tvError = finder.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.layoutPromo = finder.findRequiredViewAsType(source, R.id.ll_promo, "field 'layoutPromo'", ViewGroup.class);
    target.layoutCheckIpAds = finder.findRequiredViewAsType(source, R.id.layout_check_ip_ads, "field 'layoutCheckIpAds'", ViewGroup.class);
    // This button has a handler but no field, so only the view is looked up.
    view = finder.findRequiredView(source, R.id.btn_what_is_my_ip, "method 'onWhatIsMyIpClick'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatIsMyIpClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLocation = null;
    target.btnConnect = null;
    target.tvError = null;
    target.layoutPromo = null;
    target.layoutCheckIpAds = null;

    // Listeners are removed so the kept views no longer call into the fragment.
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    ((CompoundButton) view2131624108).setOnCheckedChangeListener(null);
    view2131624108 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;

    this.target = null;
  }
}
