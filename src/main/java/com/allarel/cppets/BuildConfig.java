package com.allarel.cppets;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.allarel.cppets";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_promote = "store";
  public static final String FLAVOR_type = "qlzmcw";
  public static final String FLAVOR = "qlzmcwStore";
  public static final int VERSION_CODE = 80;
  public static final String VERSION_NAME = "1.43.05";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  public static final String MESSAGE = "Base Apk";
  public static final String TINKER_ID = "1.43.05";
  public static final int tgPlatform = 0;
  public static final String PLATFORM = "all";
}
