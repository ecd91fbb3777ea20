package com.selrorex.model.ads;

/**
 * Settings of one ad network, keyed in AdsConfig by its type.
 */
public abstract class AdNetwork {

    public enum Type {
        AD_MOB
    }
}
