package com.selrorex.model.ads;

/**
 * Banner placement from the config.
 */
public final class BannerAd extends Ad {
}
