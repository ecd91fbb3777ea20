package com.selrorex.model.client;

import com.android.lib_vpn.VpnState;

/**
 * The state a free session ends in when its timer runs out.
 */
public final class SessionEndedError extends VpnState.Error {
}
