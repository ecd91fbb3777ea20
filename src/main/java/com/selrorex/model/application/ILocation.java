package com.selrorex.model.application;

/**
 * A VPN location: country code, display name and server address.
 */
public interface ILocation {

    String getCode();

    String getName();

    String getAddress();
}
