/*
 * Drives the location list screen. It builds a list state and an add-more-locations state from the
 * application and user use cases, replays them to each attached view, and updates them when the
 * locations, the selection or the user type change. Add more unlocks the full config list for
 * users who have rated. Otherwise it counts clicks and opens the rating view, and from the third
 * click within one attachment it also unlocks the list on screen only.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.IViewRouter;
import com.android.support.mvp.SinglePresenter;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.ILocation;
import com.selrorex.model.application.Rate;
import com.selrorex.model.events.IEvent;
import com.selrorex.model.events.IEventsUseCase;
import com.selrorex.model.user.IUser;
import com.selrorex.model.user.IUserUseCase;
import com.selrorex.presenter.ILocationPresenter;
import com.selrorex.view.ILocationView;
import com.selrorex.view.IRateView;

public final class PopcornLocationPresenter extends SinglePresenter<ILocationView> implements ILocationPresenter, IApplicationUseCase.Observer, IUserUseCase.Observer {

    /**
     * Add-more clicks since the view was last attached; reset to 0 on every attach.
     */
    private int addMoreLocationClicked;

    @NonNull
    private final IViewRouter viewRouter;

    @NonNull
    private final IEventsUseCase eventsUseCase;

    @NonNull
    private final IApplicationUseCase applicationUseCase;

    @NonNull
    private final IUserUseCase userUseCase;

    @NonNull
    private final IPopcornConfigUseCase configUseCase;

    /**
     * Both view states exist only between create and destroy; the callbacks and onViewAttached use
     * them without null checks, so they rely on create having run.
     */
    @Nullable
    private ILocationView.LocationsViewState locationsViewState;

    @Nullable
    private ILocationView.AddMoreLocationsViewState addMoreLocationsViewState;

    public PopcornLocationPresenter(
            @NonNull IViewRouter viewRouter,
            @NonNull IEventsUseCase eventsUseCase,
            @NonNull IApplicationUseCase applicationUseCase,
            @NonNull IUserUseCase userUseCase,
            @NonNull IPopcornConfigUseCase configUseCase
    ) {
        this.viewRouter = viewRouter;
        this.eventsUseCase = eventsUseCase;
        this.applicationUseCase = applicationUseCase;
        this.userUseCase = userUseCase;
        this.configUseCase = configUseCase;
    }

    @Override
    public void create() {
        super.create();
        ILocation[] locations = applicationUseCase.getLocations();
        locationsViewState = new ILocationView.LocationsViewState(this, locations, applicationUseCase.getLocation());
        // The add-more option is offered only when a location list exists and the application use
        // case still allows adding more.
        addMoreLocationsViewState = new ILocationView.AddMoreLocationsViewState(this, userUseCase.getUser().getType(), locations != null && applicationUseCase.isAddMoreLocations());
        applicationUseCase.register(this);
        userUseCase.register(this);
        // With no location list, a config load is forced and the load interval is ignored.
        if (locations == null) {
            configUseCase.loadConfig(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering before the states are cleared means observer callbacks no longer reach the
        // nulled fields.
        applicationUseCase.unregister(this);
        userUseCase.unregister(this);
        locationsViewState = null;
        addMoreLocationsViewState = null;
    }

    @Override
    protected void onViewAttached(@NonNull ILocationView view) {
        super.onViewAttached(view);
        eventsUseCase.event(IEvent.Name.SHOW_LOCATION_VIEW);
        locationsViewState.apply(view);
        addMoreLocationsViewState.apply(view);
        addMoreLocationClicked = 0;
    }

    @Override
    public void selectLocation(@NonNull ILocation location) {
        eventsUseCase.event(IEvent.Name.LOCATION_SELECTED);
        applicationUseCase.setLocation(location);
    }

    @Override
    public void addMoreLocations() {
        eventsUseCase.event(IEvent.Name.ADD_MORE_LOCATIONS_CLICKED);
        // A YES rating changes the application's stored data: the selection is cleared, add-more
        // is turned off, and the full list from config replaces the current one.
        if (Rate.YES == applicationUseCase.getRate()) {
            applicationUseCase.setAddMoreLocations(false);
            applicationUseCase.setLocation(null);
            applicationUseCase.setLocations(configUseCase.getConfig().getFullLocations());
        } else {
            addMoreLocationClicked++;
            // Example: the first two clicks only open the rating view. The third and later clicks
            // also show the full list and hide the option, but only in the view states, so a later
            // onLocationsChanged replaces that list again.
            if (addMoreLocationClicked >= 3) {
                locationsViewState.setLocations(configUseCase.getConfig().getFullLocations()).apply();
                addMoreLocationsViewState.setAddMoreLocations(false).apply();
            }
            viewRouter.openView(IRateView.class, null);
        }
    }

    @Override
    public void onLocationsChanged(@Nullable ILocation[] locations) {
        locationsViewState.setLocations(locations).apply();
        // Same rule as in create, so a null list hides the add-more option.
        addMoreLocationsViewState.setAddMoreLocations(locations != null && applicationUseCase.isAddMoreLocations()).apply();
    }

    @Override
    public void onLocationChanged(@Nullable ILocation location) {
        locationsViewState.setSelected(location).apply();
    }

    /**
     * Rating changes need no update on this screen.
     */
    @Override
    public void onRateChanged(@NonNull Rate rate) {

    }

    @Override
    public void onUserChanged(@NonNull IUser user, boolean isTypeChanged) {
        // Only a change of user type affects the add-more state.
        if (isTypeChanged) {
            addMoreLocationsViewState.setUserType(user.getType()).apply();
        }
    }
}
