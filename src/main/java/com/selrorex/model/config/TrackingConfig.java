/*
 * Groups the Firebase, Google and Facebook sections. Each getter returns the stored object or
 * null, and no defaults are created here.
 */
package com.selrorex.model.config;

/**
 * Settings of the three analytics services; a missing one means that service is off.
 */
public final class TrackingConfig {
    /**
     * Each of these fields is null in a new TrackingConfig, which is what a new Config holds.
     */
    private FirebaseConfig firebaseConfig;
    private GoogleConfig googleConfig;
    private FacebookConfig facebookConfig;

    public FirebaseConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    public void setFirebaseConfig(FirebaseConfig firebaseConfig) {
        this.firebaseConfig = firebaseConfig;
    }

    public GoogleConfig getGoogleConfig() {
        return googleConfig;
    }

    public void setGoogleConfig(GoogleConfig googleConfig) {
        this.googleConfig = googleConfig;
    }

    public FacebookConfig getFacebookConfig() {
        return facebookConfig;
    }

    public void setFacebookConfig(FacebookConfig facebookConfig) {
        this.facebookConfig = facebookConfig;
    }
}
