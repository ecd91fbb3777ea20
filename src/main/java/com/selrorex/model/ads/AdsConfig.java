/*
 * Holds the parsed ads section of the config: the network settings map and the two placements,
 * each read and replaced through plain getters and setters with no checks between them.
 */
package com.selrorex.model.ads;

import java.util.EnumMap;
import java.util.Map;

/**
 * Ad networks by type plus the banner and interstitial placements. Networks start empty.
 */
public final class AdsConfig {
    /**
     * EnumMap keeps its keys in the enum's declaration order; setNetworks can swap in any map, and
     * getNetworks hands out the held map itself, so changes through it change this config.
     */
    private Map<AdNetwork.Type, AdNetwork> networks = new EnumMap<>(AdNetwork.Type.class);
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;

    public Map<AdNetwork.Type, AdNetwork> getNetworks() {
        return networks;
    }

    public void setNetworks(Map<AdNetwork.Type, AdNetwork> networks) {
        this.networks = networks;
    }

    public BannerAd getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
