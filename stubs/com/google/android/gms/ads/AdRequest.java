// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

/**
 * A request for one ad.
 */
public final class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
