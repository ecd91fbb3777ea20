/*
 * View contract for the free main screen, plus three view states that replay timer settings onto
 * it. Each state keeps its latest values in mutable fields whose setters return the state for
 * chaining, and apply pushes those values to the view.
 */
package com.selrorex.app.perapp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.support.mvp.Presenter;
import com.android.support.mvp.ViewState;
import com.selrorex.model.ads.IBannerAdView;
import com.selrorex.model.client.RemoveTimerFlow;

public interface IPopcornMainFreeView extends IPopcornMainTypeView {

    void onTimerTick(long leftTimeMillis);

    void showBanner(@Nullable IBannerAdView bannerAdView);

    void showOnModeBanner(@Nullable IBannerAdView bannerAdView);

    void showRemoveTimer(boolean show);

    void showTimer(boolean show);

    final class RemoveTimerViewState extends ViewState<IPopcornMainFreeView> {

        private RemoveTimerFlow flow;

        public RemoveTimerViewState(@NonNull Presenter<IPopcornMainFreeView> presenter, @NonNull RemoveTimerFlow flow) {
            super(presenter);
            this.flow = flow;
        }

        /**
         * Returns this so updates can be chained before the state is applied.
         */
        public RemoveTimerViewState setFlow(@NonNull RemoveTimerFlow flow) {
            this.flow = flow;
            return this;
        }

        @Override
        public void apply(@NonNull IPopcornMainFreeView view) {
            // Any flow other than DISABLED shows the remove-timer control, and a null flow counts
            // as not DISABLED.
            view.showRemoveTimer(RemoveTimerFlow.DISABLED != this.flow);
        }
    }

    /**
     * Combines the connection state with the caller's wish to show the timer.
     */
    final class TimerViewState extends ViewState<IPopcornMainFreeView> {

        private boolean connected;
        private boolean show;

        public TimerViewState(@NonNull Presenter<IPopcornMainFreeView> presenter, boolean connected, boolean show) {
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
        public void apply(@NonNull IPopcornMainFreeView view) {
            // Shown only when both are true, so connected=true with show=false hides the timer.
            view.showTimer(this.connected && this.show);
        }
    }

    /**
     * Holds the latest remaining time in milliseconds and delivers it as a tick when applied.
     */
    final class TimerTickViewState extends ViewState<IPopcornMainFreeView> {

        private long leftTimeMillis;

        public TimerTickViewState(@NonNull Presenter<IPopcornMainFreeView> presenter, long leftTimeMillis) {
            super(presenter);
            this.leftTimeMillis = leftTimeMillis;
        }

        @NonNull
        public TimerTickViewState setLeftTimeMillis(long leftTimeMillis) {
            this.leftTimeMillis = leftTimeMillis;
            return this;
        }

        @Override
        public void apply(@NonNull IPopcornMainFreeView view) {
            view.onTimerTick(this.leftTimeMillis);
        }
    }

}
