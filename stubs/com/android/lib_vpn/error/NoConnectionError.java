// Stand-in for the VPN library (com.android.lib_vpn), which no registry here serves.
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

/**
 * The server could not be reached.
 */
public class NoConnectionError extends VpnState.Error {
}
