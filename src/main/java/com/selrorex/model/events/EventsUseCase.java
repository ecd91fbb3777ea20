/*
 * Dispatches a named user action to the configured events. setEvents stores the array, and event
 * scans it for every event with that name. Each interstitial action of those events goes to each
 * registered observer, while actions of other kinds are passed over.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the configured events. An interstitial action is handed to the observers, which show it.
 */
public final class EventsUseCase implements IEventsUseCase {

    /**
     * The set keeps insertion order, so observers are told in registration order, and an observer
     * registered twice keeps one entry.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    @Nullable
    private IEvent[] events;

    @Override
    public void event(@NonNull IEvent.Name name) {
        // Before setEvents, or after it is given null, every event is ignored.
        if (events == null) {
            return;
        }
        for (IEvent event : events) {
            // Events without actions are skipped, and several events with the same name all run in
            // array order.
            if (name == event.getName() && event.getActions() != null) {
                for (EventAction action : event.getActions()) {
                    if (action instanceof InterstitialEventAction) {
                        for (Observer observer : observers) {
                            observer.onInterstitialEventAction((InterstitialEventAction) action);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setEvents(@Nullable IEvent[] events) {
        this.events = events;
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }
}
