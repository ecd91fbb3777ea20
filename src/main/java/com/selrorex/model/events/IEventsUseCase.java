package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Runs the actions the config gives for what the user does.
 */
public interface IEventsUseCase {

    /**
     * Runs the actions of the configured event with this name; nothing for an unknown one.
     */
    void event(@NonNull IEvent.Name name);

    void setEvents(@Nullable IEvent[] events);

    void register(@NonNull Observer observer);

    interface Observer {

        void onInterstitialEventAction(@NonNull InterstitialEventAction action);
    }
}
