package com.selrorex.model.browser_popup;

/**
 * Keeps the number of counted app launches between launches.
 */
public interface IBrowserPopupLocalRepository {

    /**
     * 0 when nothing is stored.
     */
    int getLaunchCount();

    void setLaunchCount(int launchCount);
}
