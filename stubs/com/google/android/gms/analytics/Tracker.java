// Stand-in for the Google Analytics SDK's tracker, which no registry here serves.
package com.google.android.gms.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sends hits to one tracking id. It sends nothing: it writes each hit to the log as a line
 * ("trackingId {field=value, ...}").
 */
public final class Tracker {

    private final String trackingId;

    public Tracker(@NonNull Context context, @NonNull String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(@NonNull Map<String, String> hit) {
        Log.d("Tracker", trackingId + " " + new TreeMap<>(hit));
    }
}
