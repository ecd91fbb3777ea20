package com.selrorex.model.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Analytics event categories and the helper that builds action names from a pattern.
 */
public final class Event {

    public static final String CATEGORY_PREMIUM = "premium";
    public static final String CATEGORY_REMOVE_TIMER = "remove_timer";

    private Event() {
    }

    /**
     * Puts "_" + arg in place of the pattern's %s, or nothing for a null arg: "premium%s_click"
     * with "menu" gives "premium_menu_click", with null "premium_click".
     */
    @NonNull
    public static String format(@NonNull String pattern, @Nullable String arg) {
        return String.format(pattern, null != arg ? "_" + arg : "");
    }
}
