package com.taldelix.aseller;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.taldelix.aseller";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.4.3";
  public static final int VERSION_CODE = 130;
}
