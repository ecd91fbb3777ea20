// Stand-in for the VPN library (com.android.lib_vpn), which no registry here serves.
package com.android.lib_vpn;

/**
 * State of the tunnel: one of the nested kinds, or an error (see the error package).
 */
public abstract class VpnState {

    public static class Connected extends VpnState {
    }

    public static class Disconnected extends VpnState {
    }

    public static class Connecting extends VpnState {
    }

    /**
     * Base of every error state.
     */
    public static class Error extends VpnState {
    }
}
