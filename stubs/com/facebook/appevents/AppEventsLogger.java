// Stand-in for the Facebook SDK's app events logger, which no registry here serves.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logs app events for one application id. It sends nothing: every logger keeps each event as a
 * line ("applicationId name {param=value, ...}") in one shared list and writes it to the log.
 */
public final class AppEventsLogger {

    private static final List<String> received = new ArrayList<>();

    private final String applicationId;

    private AppEventsLogger(@NonNull String applicationId) {
        this.applicationId = applicationId;
    }

    @NonNull
    public static AppEventsLogger newLogger(@NonNull Context context, @NonNull String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public void logEvent(@NonNull String eventName, @Nullable Bundle parameters) {
        final Map<String, Object> map = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                map.put(key, parameters.get(key));
            }
        }
        final String line = applicationId + " " + eventName + " " + map;
        received.add(line);
        Log.d("AppEventsLogger", line);
    }

    /**
     * Every event logged by any logger so far, oldest first.
     */
    @NonNull
    public static List<String> getReceived() {
        return received;
    }
}
