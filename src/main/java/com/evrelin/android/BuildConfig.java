package com.evrelin.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrelin.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "4.0.0";
  public static final String BUILD_TIME = "2023_10_19_11_12_15";
}
