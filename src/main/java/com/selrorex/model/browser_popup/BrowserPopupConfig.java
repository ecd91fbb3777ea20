/*
 * Holds the popup settings BrowserPopupUseCase checks before counting a launch; unset fields keep
 * false, null and 0, and any one of these leaves the popup off.
 */
package com.selrorex.model.browser_popup;

import android.support.annotation.Nullable;

/**
 * Browser popup settings from the config.
 */
public final class BrowserPopupConfig implements IBrowserPopupConfig {
    private boolean enabled;
    private String url;
    /**
     * onAppLaunched opens the page when the launch count is a multiple of this; 0 or less disables
     * the popup.
     */
    private int launchInterval;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getLaunchInterval() {
        return launchInterval;
    }

    public void setLaunchInterval(int launchInterval) {
        this.launchInterval = launchInterval;
    }
}
