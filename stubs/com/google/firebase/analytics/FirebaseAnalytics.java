// Stand-in for the Firebase Analytics SDK, which no registry here serves.
package com.google.firebase.analytics;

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
 * Analytics service of one app. It sends nothing: it keeps each logged event as a line
 * ("name {param=value, ...}") and writes it to the log.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> received = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        final Map<String, Object> map = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                map.put(key, params.get(key));
            }
        }
        final String line = name + " " + map;
        received.add(line);
        Log.d("FirebaseAnalytics", line);
    }

    /**
     * Every event logged so far, oldest first.
     */
    @NonNull
    public List<String> getReceived() {
        return received;
    }
}
