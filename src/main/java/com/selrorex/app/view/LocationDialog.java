/*
 * Shows a dialog of server locations as a grid of flags and country names, with a map marker for
 * the current choice, and sends the user's pick to an injected location presenter. The presenter
 * is created in onCreate, attached in onShow after the dialog's views are bound, detached on
 * dismiss and destroyed in onDestroy. The presenter fills the dialog through showLoading,
 * showLocationList and showAddMoreLocations. The nested adapter takes the entry named optimal
 * location out of the grid and keeps it for the optimal-location button. A click can select a
 * location and close the dialog, ask the presenter for more locations, or close without a choice,
 * and openView requests are passed on to the host.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.Countries;
import com.selrorex.app.Flags;
import com.selrorex.app.MapPointPositions;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerLocationViewComponent;
import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.model.application.ILocation;
import com.selrorex.presenter.ILocationPresenter;
import com.selrorex.view.ILocationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.inject.Inject;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener,
                                                                AdapterView.OnItemClickListener,
                                                                ILocationView, IViewRouter {

    /**
     * Applied both to the fragment and to the AlertDialog builder, so the two agree on whether the
     * dialog can be cancelled.
     */
    private static final boolean CANCELABLE                          = true;
    private static final int     MAX_ROWS_NUM_IN_LOCATIONS_VIEW = 3;

    @BindView(R.id.pb_location)
    protected ProgressBar  progress;
    @BindView(R.id.lv_locations)
    protected GridView     lvLocations;
    @BindView(R.id.btn_add_more_locations)
    protected Button       btnAddMoreLocations;
    @BindView(R.id.btn_optimal_location)
    protected AppCompatButton btnOptimalLocation;
    @BindView(R.id.iv_map_point)
    protected ImageView    ivMapPoint;
    @BindView(R.id.iv_map)
    protected ImageView ivMap;

    /**
     * A single adapter serves the dialog for its whole lifetime and keeps the last list, selection
     * and optimal entry across updates.
     */
    private final LocationAdapter adapter  = new LocationAdapter();
    @Inject
    protected     ILocationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);
        // The module receives this dialog, and injection must happen before presenter.create().
        DaggerLocationViewComponent.builder()
                                   .applicationComponent(getApplicationComponent())
                                   .locationViewModule(new LocationViewModule(this))
                                   .build()
                                   .inject(this);
        presenter.create();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        builder.setCancelable(CANCELABLE);

        // Inflated with a null parent because the builder places the custom title itself.
        RelativeLayout customTitle = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.view_location_title, null);
        builder.setCustomTitle(customTitle);
        builder.setView(R.layout.view_location);

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The content views exist only once the dialog is showing, so binding happens here rather
        // than in onCreateDialog. The presenter is attached last so that its first callbacks find
        // the fields already bound.
        ButterKnife.bind(this, getDialog());
        lvLocations.setAdapter(adapter);
        lvLocations.setOnItemClickListener(this);
        presenter.attachView(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Each dismiss detaches, matching the attach in onShow; the presenter itself stays alive
        // until onDestroy.
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's filtered array, which no longer holds the optimal entry,
        // so it matches what the grid shows.
        presenter.selectLocation(adapter.getItem(position));
        dismiss();
    }

    @Override
    public void showLoading() {
        // The grid, map, marker and add-more button are hidden behind the progress bar.
        // showLocationList brings the grid and map back, but shows the marker only for a concrete
        // location.
        progress.setVisibility(View.VISIBLE);
        lvLocations.setVisibility(View.GONE);
        ivMapPoint.setVisibility(View.GONE);
        ivMap.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void showLocationList(@NonNull ILocation[] locations, @Nullable ILocation selectedLocation) {
        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);
        ivMap.setVisibility(View.VISIBLE);

        /* Map */
        if (selectedLocation != null) {
            // The name match ignores case. The optimal entry gets no marker, since it has no place
            // on the map. With no selection at all, the marker keeps whatever visibility it had
            // before.
            if(!selectedLocation.getName().toLowerCase().equals("optimal location")){
                ImageView imageViewMap = getDialog().findViewById(R.id.iv_map);
                // The marker is placed by top-left margins inside a FrameLayout, so the map's
                // current measured size drives its position.
                FrameLayout.LayoutParams frameLayoutMapPointParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Center always x /2, y /2
                int x = (int) (imageViewMap.getWidth() *
                        MapPointPositions.getPosition(selectedLocation.getCode()).getxPos())
                        - (ivMapPoint.getWidth() / 2);
                // Example: a map of 400 by 200 pixels, a position of 0.25 and 0.5, and a marker of
                // 20 by 30 give x = 100 - 10 = 90 and y = 100 - 15 = 85. This centres the marker
                // on that point.
                int y = (int) (imageViewMap.getHeight() *
                        MapPointPositions.getPosition(selectedLocation.getCode()).getyPos()
                        - (ivMapPoint.getHeight() / 2));
                frameLayoutMapPointParams.setMargins(x, y, 0, 0);

                ivMapPoint.setLayoutParams(frameLayoutMapPointParams);
                ivMapPoint.setVisibility(View.VISIBLE);

                // The pulse animation restarts each time a list with a concrete selection arrives.
                Animation pulse = AnimationUtils.loadAnimation(getDialog().getContext(), R.anim.pulse);
                ivMapPoint.startAnimation(pulse);
            }else{
                ivMapPoint.setVisibility(View.GONE);
            }
        }

        // The adapter is updated even when selectedLocation is null, in which case every item is
        // left unchecked.
        adapter.updateData(locations, selectedLocation);
    }

    @Override
    public void showAddMoreLocations(boolean show) {
        // Exactly one of the add-more and optimal-location buttons is visible at a time.
        btnAddMoreLocations.setVisibility(show ? View.VISIBLE : View.GONE);
        btnOptimalLocation.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        // Requests are forwarded only when the hosting context is itself a router; otherwise they
        // are dropped.
        if (getContext() instanceof IViewRouter) {
            ((IViewRouter) getContext()).openView(view, data);
        }
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        presenter.addMoreLocations();
    }

    @OnClick(R.id.btn_cancel_location_dialog)
    public void onCancelLocationDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_optimal_location)
    public void onOptimalLocation() {
        // If no list so far has contained an optimal entry, the dialog still closes, without a
        // selection.
        ILocation optimalLoc = adapter.getOptimalLocation();
        if(optimalLoc != null){
            presenter.selectLocation(optimalLoc);
        }
        dismiss();
    }

    /**
     * Holds the visible locations, the selected one (which sets checked state and text colour),
     * and the optimal entry removed from the data.
     */
    protected final static class LocationAdapter extends BaseAdapter {

        private ILocation[] data;
        private ILocation selected;
        private ILocation optimal;

        @Override
        public int getCount() {
            // Returns 0 until updateData first runs, so the grid is empty before any list arrives.
            return data != null ? data.length : 0;
        }

        @Override
        public ILocation getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. The root of view_location_item must be a
            // CheckableLinearLayout for the cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_location_item, parent, false);
            }
            ILocation location = getItem(position);

            if (location != null) {
                CheckableLinearLayout itemView = (CheckableLinearLayout) convertView;
                // Selection is tested with equals, so a selected object that is a different
                // instance but equal still checks its row.
                itemView.setChecked(selected != null && selected.equals(location));

                TextView tvCountryName = itemView.findViewById(R.id.location_item_country_name);
                tvCountryName.setText(Countries.getName(parent.getResources(), location.getCode()));
                tvCountryName.setTextColor(selected != null && selected.equals(location) ?
                        ContextCompat.getColor(itemView.getContext(), R.color.location_text_selected) :
                        ContextCompat.getColor(itemView.getContext(), R.color.location_text));
                ImageView imageViewFlag = itemView.findViewById(R.id.location_item_flag);
                setDrawablesLocationItem(imageViewFlag, location);
            }

            return convertView;
        }

        private void setDrawablesLocationItem(ImageView view, ILocation location) {
            Context context = view.getContext();
            Drawable drawableFlag = ContextCompat.getDrawable(context, Flags.getIcon(location.getCode()));
            view.setImageDrawable(drawableFlag);
        }

        public void updateData(@Nullable ILocation[] data, @Nullable ILocation selected) {
            // The list from Arrays.asList cannot shrink, so it is copied into an ArrayList before
            // the iterator removes from it.
            ArrayList<ILocation> locationArrayList = new ArrayList<>(Arrays.asList(data));
            Iterator<ILocation> iter = locationArrayList.listIterator();

            while (iter.hasNext()) {
                ILocation location = iter.next();
                // Only the first entry named optimal location (ignoring case) is removed. If none
                // is found, optimal keeps the value from an earlier call.
                if (location.getName().toLowerCase().equals("optimal location")) {
                    optimal = location;
                    iter.remove();
                    break;
                }
            }
            // Example: five entries with the optimal one at index 0 produce a four-entry array,
            // and grid position 0 now maps to the former index 1.
            data = new ILocation[locationArrayList.size()];
            locationArrayList.toArray(data);

            this.data = data;
            this.selected = selected;
            // notifyDataSetChanged makes the grid redraw with the new array and selection.
            this.notifyDataSetChanged();
        }

        public ILocation getOptimalLocation() {
            return optimal;
        }
    }
}
