package com.selrorex.model.ads;

/**
 * AdMob settings: the app id the SDK is initialized with.
 */
public final class AdMobNetwork extends AdNetwork {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
