package com.selrorex.model.client;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.Protocol;
import com.android.lib_vpn.VpnState;

/**
 * The VPN client: connection state, connect and disconnect, and the session timer of a limited
 * session. The application sets the profile, port, protocol, addresses and timer config.
 */
public interface IVpnClientUseCase {

    void init(@NonNull Context context);

    @NonNull
    VpnState getState();

    /**
     * Does nothing while connecting or connected.
     */
    void connect(boolean byUser);

    /**
     * Does nothing unless connecting or connected.
     */
    void disconnect(boolean byUser);

    /**
     * Time left of the running session timer; 0 when none runs.
     */
    long getSessionTimerLeftTimeMillis();

    /**
     * Restarts a running session timer; false when none runs.
     */
    boolean resetSessionTimer();

    void setAddresses(@Nullable String[] addresses);

    void setProfile(@Nullable String profile);

    void setPort(@Nullable String port);

    void setProtocol(@NonNull Protocol protocol);

    void setTimerConfig(@NonNull TimerConfig timerConfig);

    void register(@NonNull Observer observer);

    void unregister(@NonNull Observer observer);

    interface Observer {
        void onVpnClientStateChanged(@NonNull VpnState state);

        void onVpnClientTimerTick(long durationMillis, long leftMillis, long warningMillis);
    }
}
