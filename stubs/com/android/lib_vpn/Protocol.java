// Stand-in for the VPN library (com.android.lib_vpn), which no registry here serves.
package com.android.lib_vpn;

/**
 * Transport of the tunnel.
 */
public enum Protocol {
    UDP,
    TCP
}
