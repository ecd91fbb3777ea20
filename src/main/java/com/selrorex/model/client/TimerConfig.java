package com.selrorex.model.client;

import java.util.concurrent.TimeUnit;

/**
 * Session timer of free users: whether it runs, how long a session lasts and how the timer can be
 * removed. The duration is 30 minutes until the config gives one.
 */
public final class TimerConfig {
    private boolean enabled;
    private RemoveTimerFlow removeTimerFlow;
    private long durationMillis = TimeUnit.MINUTES.toMillis(30);

    public TimerConfig(boolean enabled, RemoveTimerFlow removeTimerFlow) {
        this.enabled = enabled;
        this.removeTimerFlow = removeTimerFlow;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public RemoveTimerFlow getRemoveTimerFlow() {
        return removeTimerFlow;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
