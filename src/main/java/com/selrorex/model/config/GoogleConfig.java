/*
 * Holds the Google switch and two ids, each stored as given. A new instance is disabled, with both
 * ids null.
 */
package com.selrorex.model.config;

/**
 * Google analytics switch with the tracking id and the id used for referrer tracking.
 */
public final class GoogleConfig {
    private boolean enabled;
    private String analyticsId;
    /**
     * Kept apart from analyticsId, so the two may differ. Nothing here ties them together.
     */
    private String referrerAnalyticsId;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }

    public String getReferrerAnalyticsId() {
        return referrerAnalyticsId;
    }

    public void setReferrerAnalyticsId(String referrerAnalyticsId) {
        this.referrerAnalyticsId = referrerAnalyticsId;
    }
}
