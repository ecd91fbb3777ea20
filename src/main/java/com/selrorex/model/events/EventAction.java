package com.selrorex.model.events;

/**
 * Base of the actions an event runs; the subclass says what to do.
 */
public class EventAction {
}
