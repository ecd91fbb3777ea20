// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

/**
 * Banner size in dp. Negative values mean full width and automatic height.
 */
public final class AdSize {

    static final int FULL_WIDTH = -1;
    static final int AUTO_HEIGHT = -2;

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
