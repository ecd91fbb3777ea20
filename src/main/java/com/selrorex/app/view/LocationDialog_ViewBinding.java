/*
 * Connects a LocationDialog's annotated fields and click methods to views found in source through
 * a Finder, and undoes that in unbind. Each required lookup passes the name of the field or method
 * it serves, so a missing view is reported by that name. The three clickable views are kept in
 * fields so unbind can remove their listeners. The cancel button has a listener but no target
 * field.
 */
package com.selrorex.app.view;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.selrorex.app.R;

public final class LocationDialog_ViewBinding implements Unbinder {
  private LocationDialog target;

  /**
   * These three fields hold the views that received click listeners, so unbind can remove them.
   */
  private View view2131624096;

  private View view2131624090;

  private View view2131624101;

  public LocationDialog_ViewBinding(final LocationDialog target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.progress = finder.findRequiredViewAsType(source, R.id.pb_location, "field 'progress'", ProgressBar.class);
    target.lvLocations = finder.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", GridView.class);
    view = finder.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = finder.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'", Button.class);
    view2131624096 = view;
    // Each click handler is wrapped in a DebouncingOnClickListener, which drops rapid repeat
    // clicks so the target method is not called twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddMoreLocations();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_optimal_location, "field 'btnOptimalLocation' and method 'onOptimalLocation'");
    target.btnOptimalLocation = finder.castView(view, R.id.btn_optimal_location, "field 'btnOptimalLocation'", AppCompatButton.class);
    view2131624090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOptimalLocation();
      }
    });
    target.ivMapPoint = finder.findRequiredViewAsType(source, R.id.iv_map_point, "field 'ivMapPoint'", ImageView.class);
    target.ivMap = finder.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_cancel_location_dialog, "method 'onCancelLocationDialog'");
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelLocationDialog();
      }
    });
  }

  @Override
  public void unbind() {
    LocationDialog target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.lvLocations = null;
    target.btnAddMoreLocations = null;
    target.btnOptimalLocation = null;
    target.ivMapPoint = null;
    target.ivMap = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the dialog after unbind.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    this.target = null;
  }
}
