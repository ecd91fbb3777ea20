package com.selrorex.model.ads;

/**
 * An ad placement from the config: the providers that can fill it, in order of preference.
 */
public abstract class Ad {
    private AdProvider[] providers;

    public AdProvider[] getProviders() {
        return providers;
    }

    public void setProviders(AdProvider[] providers) {
        this.providers = providers;
    }

    public enum Type {
        BANNER,
        INTERSTITIAL
    }
}
