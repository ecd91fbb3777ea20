// Stand-in for the VPN library (com.android.lib_vpn), which no registry here serves.
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

/**
 * The engine was not set up yet.
 */
public class NotInitializedError extends VpnState.Error {
}
