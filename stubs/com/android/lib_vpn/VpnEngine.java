// Stand-in for the VPN library (com.android.lib_vpn), which no registry here serves.
package com.android.lib_vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.lib_vpn.error.EmptyAddressError;
import com.android.lib_vpn.error.NoNetworkError;

/**
 * Tunnel engine. No tunnel can be made here, so it only reports the states a connection goes
 * through: Connecting at once, then Connected on the main looper's next turn.
 */
public final class VpnEngine {

    public interface Listener {
        void onVpnStateChanged(@NonNull VpnState state);
    }

    @NonNull
    private final Context context;

    @NonNull
    private final Listener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            setState(new VpnState.Connected());
        }
    };

    @NonNull
    private VpnState state = new VpnState.Disconnected();

    public VpnEngine(@NonNull Context context, @NonNull Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connect(@Nullable String profile, @Nullable String[] addresses, @Nullable String port, @NonNull Protocol protocol) {
        handler.removeCallbacks(connected);
        if (addresses == null || addresses.length == 0) {
            setState(new EmptyAddressError());
        } else if (!isNetworkAvailable()) {
            setState(new NoNetworkError());
        } else {
            setState(new VpnState.Connecting());
            handler.post(connected);
        }
    }

    public void disconnect() {
        handler.removeCallbacks(connected);
        setState(new VpnState.Disconnected());
    }

    @NonNull
    public VpnState getState() {
        return state;
    }

    private void setState(@NonNull VpnState state) {
        this.state = state;
        listener.onVpnStateChanged(state);
    }

    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
