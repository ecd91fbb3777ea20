/*
 * Carries the Facebook switch and application id. A new instance has the switch false and the id
 * null until set. The id is stored without checks.
 */
package com.selrorex.model.config;

/**
 * Facebook analytics switch with the application id.
 */
public final class FacebookConfig {
    private boolean enabled;
    private String applicationId;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
