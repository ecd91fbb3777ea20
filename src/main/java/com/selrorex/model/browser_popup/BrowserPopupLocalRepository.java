/*
 * Persists the launch counter that BrowserPopupUseCase reads and rewrites as count + 1 on each
 * counted launch.
 */
package com.selrorex.model.browser_popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stores the launch count in SharedPreferences "<package>_browser_popup".
 */
public final class BrowserPopupLocalRepository implements IBrowserPopupLocalRepository {
    private static final String KEY_LAUNCH_COUNT = "launch_count";

    private final SharedPreferences storage;

    public BrowserPopupLocalRepository(@NonNull Context context) {
        this.storage = context.getSharedPreferences(context.getPackageName() + "_browser_popup", Context.MODE_PRIVATE);
    }

    @Override
    public int getLaunchCount() {
        // Reads 0 when nothing was stored, so the first counted launch stores 1.
        return storage.getInt(KEY_LAUNCH_COUNT, 0);
    }

    @Override
    public void setLaunchCount(int launchCount) {
        // apply makes the new count readable at once and writes it to disk later.
        storage.edit().putInt(KEY_LAUNCH_COUNT, launchCount).apply();
    }
}
