/*
 * Holds one flag. A new instance stays disabled until setEnabled(true).
 */
package com.selrorex.model.config;

/**
 * Firebase analytics switch.
 */
public final class FirebaseConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
