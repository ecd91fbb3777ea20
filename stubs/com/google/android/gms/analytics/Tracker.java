// Stand-in for the Google Analytics SDK's tracker, which no registry here serves.
package com.google.android.gms.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends hits to one tracking id. It sends nothing: every tracker keeps each hit as a line
 * ("trackingId {field=value, ...}") in one shared list and writes it to the log.
 */
public final class Tracker {

    private static final List<String> received = new ArrayList<>();

    private final String trackingId;

    public Tracker(@NonNull Context context, @NonNull String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(@NonNull Map<String, String> hit) {
        final String line = trackingId + " " + new TreeMap<>(hit);
        received.add(line);
        Log.d("Tracker", line);
    }

    /**
     * Every hit sent by any tracker so far, oldest first.
     */
    @NonNull
    public static List<String> getReceived() {
        return received;
    }
}
