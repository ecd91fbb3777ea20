/*
 * Groups two optional preference sections. Neither is created here, so both are null until set,
 * though a new Config sets the disconnect alert.
 */
package com.selrorex.model.config;

/**
 * Behaviour settings of the app: the disconnect alert and vibration.
 */
public final class PreferencesConfig {
    private DisconnectAlertConfig disconnectAlertConfig;
    /**
     * Stays null in a new Config, so readers must expect null.
     */
    private VibrationConfig vibrationConfig;

    public DisconnectAlertConfig getDisconnectAlertConfig() {
        return disconnectAlertConfig;
    }

    public void setDisconnectAlertConfig(DisconnectAlertConfig disconnectAlertConfig) {
        this.disconnectAlertConfig = disconnectAlertConfig;
    }

    public VibrationConfig getVibrationConfig() {
        return vibrationConfig;
    }

    public void setVibrationConfig(VibrationConfig vibrationConfig) {
        this.vibrationConfig = vibrationConfig;
    }
}
