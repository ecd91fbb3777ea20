/*
 * Wraps a VpnEngine. Connect and disconnect go to the engine, and the states it reports come back
 * through onVpnStateChanged to setState, which stores the state, starts or stops the session
 * timer, then notifies observers. The timer is a Runnable on a main-thread Handler that reads the
 * time left from sessionEndMillis and reschedules itself. init must run before connect, which uses
 * the engine that init creates.
 */
package com.selrorex.model.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnEngine;
import com.android.lib_vpn.VpnState;
import com.android.lib_vpn.error.NotInitializedError;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Drives the VPN engine and owns the session timer. The state is NotInitializedError until init.
 * While connected with the timer config enabled, the timer ticks every second to observers; at
 * zero the session is disconnected and the state becomes SessionEndedError.
 */
public final class VpnClientUseCase implements IVpnClientUseCase, VpnEngine.Listener {

    private static final long TICK_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Time left at which a session counts as ending soon, passed with every tick.
     */
    private static final long WARNING_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Insertion-ordered, so observers are called in the order they registered. Registering the
     * same observer twice has no extra effect.
     */
    private final Set<Observer> observers = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onSessionTimerTick();
        }
    };

    private VpnEngine engine;
    @NonNull
    private VpnState state = new NotInitializedError();
    @Nullable
    private String profile;
    @Nullable
    private String[] addresses;
    @Nullable
    private String port;
    @NonNull
    private Protocol protocol = Protocol.UDP;
    @Nullable
    private TimerConfig timerConfig;

    private boolean sessionTimerRunning;
    /**
     * Deadline on the elapsedRealtime clock, which counts time spent in sleep and ignores
     * wall-clock changes.
     */
    private long sessionEndMillis;
    /**
     * Set when the timer ran out: the Disconnected that follows becomes SessionEndedError.
     */
    private boolean sessionEnding;

    @Override
    public void init(@NonNull Context context) {
        engine = new VpnEngine(context, this);
        setState(engine.getState());
    }

    @NonNull
    @Override
    public VpnState getState() {
        return state;
    }

    @Override
    public void connect(boolean byUser) {
        // Uses the profile, addresses, port and protocol set at this moment. Setter calls made
        // later affect only the next connect.
        if (!isActive()) {
            engine.connect(profile, addresses, port, protocol);
        }
    }

    @Override
    public void disconnect(boolean byUser) {
        if (isActive()) {
            engine.disconnect();
        }
    }

    @Override
    public long getSessionTimerLeftTimeMillis() {
        // Clamped at zero, so a deadline that passed before the tick ran reads as 0 rather than a
        // negative value.
        return sessionTimerRunning ? Math.max(0, sessionEndMillis - SystemClock.elapsedRealtime()) : 0;
    }

    @Override
    public boolean resetSessionTimer() {
        if (sessionTimerRunning) {
            // Restarts from now with the full duration. With a 30-minute config, a reset at 10
            // minutes left gives 30 minutes left again.
            startSessionTimer();
            return true;
        }
        return false;
    }

    @Override
    public void setAddresses(@Nullable String[] addresses) {
        this.addresses = addresses;
    }

    @Override
    public void setProfile(@Nullable String profile) {
        this.profile = profile;
    }

    @Override
    public void setPort(@Nullable String port) {
        this.port = port;
    }

    @Override
    public void setProtocol(@NonNull Protocol protocol) {
        this.protocol = protocol;
    }

    /**
     * A running timer keeps its end time; a disabled config stops it.
     */
    @Override
    public void setTimerConfig(@NonNull TimerConfig timerConfig) {
        this.timerConfig = timerConfig;
        // When connected with an enabled config and no running timer, this starts the timer at
        // once.
        updateSessionTimer();
    }

    @Override
    public void register(@NonNull Observer observer) {
        observers.add(observer);
    }

    @Override
    public void unregister(@NonNull Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void onVpnStateChanged(@NonNull VpnState state) {
        // Only the first Disconnected after the timer ran out becomes SessionEndedError. The flag
        // is then cleared, so later disconnects report as normal.
        if (sessionEnding && state instanceof VpnState.Disconnected) {
            sessionEnding = false;
            setState(new SessionEndedError());
        } else {
            setState(state);
        }
    }

    private boolean isActive() {
        return state instanceof VpnState.Connected || state instanceof VpnState.Connecting;
    }

    private void setState(@NonNull VpnState state) {
        // The field is set first because updateSessionTimer reads it. The timer is settled before
        // observers run, so they see the new time left.
        this.state = state;
        updateSessionTimer();
        for (Observer observer : observers) {
            observer.onVpnClientStateChanged(state);
        }
    }

    private void updateSessionTimer() {
        // Runs only while Connected. Connecting, Disconnected or an error stops it, so a reconnect
        // starts a fresh full session.
        final boolean run = state instanceof VpnState.Connected && null != timerConfig && timerConfig.isEnabled();
        if (run && !sessionTimerRunning) {
            startSessionTimer();
        } else if (!run && sessionTimerRunning) {
            stopSessionTimer();
        }
    }

    private void startSessionTimer() {
        handler.removeCallbacks(tick);
        sessionTimerRunning = true;
        sessionEndMillis = SystemClock.elapsedRealtime() + timerConfig.getDurationMillis();
        // The first tick runs at once, so observers get the full duration before the first second
        // passes.
        handler.post(tick);
    }

    private void stopSessionTimer() {
        handler.removeCallbacks(tick);
        sessionTimerRunning = false;
    }

    /**
     * Tells observers the time left. The next tick comes a second later (or when nothing is
     * left); at zero the session ends instead.
     */
    private void onSessionTimerTick() {
        final long leftMillis = getSessionTimerLeftTimeMillis();
        if (leftMillis > 0) {
            // With 2500 ms left the next tick waits 1000 ms. With 400 ms left it waits 400 ms, so
            // the tick that reads zero comes when the deadline passes.
            handler.postDelayed(tick, Math.min(TICK_MILLIS, leftMillis));
        }
        for (Observer observer : observers) {
            observer.onVpnClientTimerTick(timerConfig.getDurationMillis(), leftMillis, WARNING_MILLIS);
        }
        // Observers get the zero tick first. Then the timer stops, the flag marks the session as
        // ending and the engine disconnects.
        if (leftMillis == 0) {
            stopSessionTimer();
            sessionEnding = true;
            engine.disconnect();
        }
    }
}
