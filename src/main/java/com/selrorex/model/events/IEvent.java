package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A configured reaction: the actions to run when the user does what the name says.
 */
public interface IEvent {

    @NonNull
    Name getName();

    @Nullable
    EventAction[] getActions();

    enum Name {
        SHARE_CLICKED,
        WHAT_IS_MY_IP_CLICKED,
        ENCOURAGE_US_CLICKED,
        RENEW_FREE_SESSION_CLICKED,
        SHOW_LOCATION_VIEW,
        LOCATION_SELECTED,
        ADD_MORE_LOCATIONS_CLICKED
    }
}
