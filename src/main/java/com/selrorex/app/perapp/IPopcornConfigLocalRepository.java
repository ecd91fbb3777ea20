/*
 * Stores the cached config and the time it was last loaded.
 */
package com.selrorex.app.perapp;

public interface IPopcornConfigLocalRepository {

    PopcornConfig getConfig();

    void setConfig(PopcornConfig config);

    long getLastLoadTimeMillis();

    void setLastLoadTimeMillis(long timeMillis);
}
