package com.selrorex.model.config;

/**
 * Whether a connected free user is asked before disconnecting. Off by default.
 */
public final class DisconnectAlertConfig {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
