package com.rallevio.typhoon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallevio.typhoon";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.2.6";
  public static final int VERSION_CODE = 426;
}
