package com.selrorex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.popcornvpn.mobileapp";
  public static final String APPLICATION_NAME = "popcorn_vpn_b";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "billing";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.1";
  public static final boolean PREMIUM_ACCOUNT_ENABLED = true;
}
