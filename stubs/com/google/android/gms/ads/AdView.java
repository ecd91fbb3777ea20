// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, pre-20 API), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Banner view. It shows a plain placeholder of the ad size and "loads" by calling the listener
 * back on the main looper's next turn.
 */
public final class AdView extends TextView {

    /**
     * Height used for an automatic-height banner.
     */
    private static final int AUTO_HEIGHT_DP = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        final float density = getResources().getDisplayMetrics().density;
        final int width = adSize.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (adSize.width * density);
        final int height = (int) ((adSize.height < 0 ? AUTO_HEIGHT_DP : adSize.height) * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        handler.post(loaded);
    }

    public boolean isLoading() {
        return loading;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacks(loaded);
        loading = false;
    }
}
