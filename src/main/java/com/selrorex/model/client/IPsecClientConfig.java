package com.selrorex.model.client;

/**
 * IPsec settings. The app reads none yet, so this is the config's empty IPsec section.
 */
public final class IPsecClientConfig {
}
