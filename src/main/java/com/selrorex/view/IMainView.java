package com.selrorex.view;

/**
 * Main screen host: follows the VPN state and the user type.
 */
public interface IMainView extends IVpnStateView, IUserTypeView {
}
