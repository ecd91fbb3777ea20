package com.selrorex.model.config;

/**
 * Wi-Fi alert switch from the config.
 */
public final class WifiAlertConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
