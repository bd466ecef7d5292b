package com.syvarex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvarex.android.play";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "play";
  public static final int VERSION_CODE = 51104;
  public static final String VERSION_NAME = "5.1.1.4";
  public static final String STORE_NAME = "GooglePlayStore";
  public static final String API_PATH = "https://api.shop.example";
  public static final String ADJUST_TRACKER = "adjustTracker";
  public static final String METRIKA_TRACKER = "metrikaTracker";
}
