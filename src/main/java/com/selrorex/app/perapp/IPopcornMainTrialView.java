/*
 * View contract for the trial main screen, with view states that replay timer visibility and the
 * latest remaining time onto the view; setters change the state and return it for chaining.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.ads.IBannerAdView;

public interface IPopcornMainTrialView extends IPopcornMainTypeView {

    void onTimerTick(long leftTimeMillis);

    void showTimer(boolean show);

    void showBanner(@Nullable IBannerAdView bannerAdView);

    /**
     * The timer shows only when connected and show are both true, and either setter can change
     * that on its own.
     */
    final class TimerViewState extends ViewState<IPopcornMainTrialView> {

        private boolean connected;
        private boolean show;

        public TimerViewState(@NonNull Presenter<IPopcornMainTrialView> presenter, boolean connected, boolean show) {
            super(presenter);
            this.connected = connected;
            this.show = show;
        }

        @NonNull
        public TimerViewState setConnected(boolean connected) {
            this.connected = connected;
            return this;
        }

        @NonNull
        public TimerViewState setShow(boolean show) {
            this.show = show;
            return this;
        }

        @Override
        public void apply(@NonNull IPopcornMainTrialView view) {
            // Example: connected=false with show=true hides the timer.
            view.showTimer(this.connected && this.show);
        }
    }

    /**
     * Holds the latest remaining milliseconds and passes them to onTimerTick when applied.
     */
    final class TimerTickViewState extends ViewState<IPopcornMainTrialView> {

        private long leftTimeMillis;

        public TimerTickViewState(@NonNull Presenter<IPopcornMainTrialView> presenter, long leftTimeMillis) {
            super(presenter);
            this.leftTimeMillis = leftTimeMillis;
        }

        @NonNull
        public TimerTickViewState setLeftTimeMillis(long leftTimeMillis) {
            this.leftTimeMillis = leftTimeMillis;
            return this;
        }

        @Override
        public void apply(@NonNull IPopcornMainTrialView view) {
            view.onTimerTick(this.leftTimeMillis);
        }
    }
}
