/*
 * Holds one flag, false in a new instance until setEnabled(true).
 */
package com.selrorex.model.config;

/**
 * Vibration switch from the config.
 */
public final class VibrationConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
