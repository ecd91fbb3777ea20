package com.selrorex.model.user;

import android.support.annotation.NonNull;

/**
 * What the user may use: FREE by default, TRIAL while a trial subscription runs, PREMIUM with a
 * paid one. Each predicate holds for its own type only.
 */
public enum UserType {
    FREE,
    TRIAL,
    PREMIUM;

    public static boolean isFree(@NonNull UserType type) {
        return FREE == type;
    }

    public static boolean isTrial(@NonNull UserType type) {
        return TRIAL == type;
    }

    public static boolean isPremium(@NonNull UserType type) {
        return PREMIUM == type;
    }
}
