package com.selrorex.view;

/**
 * Settings screen host: follows the VPN state and the user type.
 */
public interface ISettingsView extends IVpnStateView, IUserTypeView {
}
