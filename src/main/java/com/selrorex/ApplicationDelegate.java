package com.selrorex;

/**
 * Implemented by the Application to hear of app launches; the main activity calls it on an
 * ACTION_MAIN start.
 */
public interface ApplicationDelegate {

    void onAppLaunched();
}
