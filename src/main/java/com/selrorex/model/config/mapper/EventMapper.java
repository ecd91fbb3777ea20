/*
 * Translates an event between JSON and the Event model by handing both fields to the Gson context:
 * the name is read and written as IEvent.Name, and the action list as an EventAction array.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.events.Event;
import com.selrorex.model.events.EventAction;
import com.selrorex.model.events.IEvent;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads and writes an Event as {"name", "actions"}. An unknown name reads as null, so the event
 * never fires; each action goes through EventActionMapper.
 */
public final class EventMapper implements JsonDeserializer<Event>, JsonSerializer<Event> {
    private static final String KEY_NAME = "name";
    private static final String KEY_ACTIONS = "actions";

    /**
     * An absent key makes get() return a null element, which the context passes on as a null name
     * or a null action array rather than failing.
     */
    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Event event = new Event();
        if (json instanceof JsonObject) {
            JsonObject jsonEvent = (JsonObject) json;
            event.setName(context.deserialize(jsonEvent.get(KEY_NAME), IEvent.Name.class));
            event.setActions(context.deserialize(jsonEvent.get(KEY_ACTIONS), EventAction[].class));
        }
        return event;
    }

    @Override
    public JsonElement serialize(Event src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonEvent = new JsonObject();
        // A null name or null action list is stored in the tree as JsonNull under its key rather
        // than left out.
        jsonEvent.add(KEY_NAME, context.serialize(src.getName(), IEvent.Name.class));
        jsonEvent.add(KEY_ACTIONS, context.serialize(src.getActions(), EventAction[].class));
        return jsonEvent;
    }
}
