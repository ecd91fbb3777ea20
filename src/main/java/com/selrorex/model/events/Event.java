/*
 * Holds a config event as two mutable fields, a name and an array of actions, which a reader sets
 * one at a time and the IEvent getters expose.
 */
package com.selrorex.model.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Event from the config.
 */
public final class Event implements IEvent {
    private Name name;
    private EventAction[] actions;

    @NonNull
    @Override
    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    @Nullable
    @Override
    public EventAction[] getActions() {
        return actions;
    }

    public void setActions(EventAction[] actions) {
        this.actions = actions;
    }
}
