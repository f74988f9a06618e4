package com.obbero.lifefinancialstreet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.obbero.lifefinancialstreet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 575;
  public static final String VERSION_NAME = "5.7.5";
  // Field from build type: release
  public static final String BASE_URL = "https://www.service.example/app/";
  public static final String BASE_IMG_URL = "https://www.service.example/app/";
  public static final String BASE_URL_FOURC = "https://www.service.example/web/";
  public static final String UGC_SHARE_URL = "http://h5.service.example/pages/activity/detail?";
  public static final String BASE_URL_TOUJIAO = "https://news.example/";
  public static final String DOOR_BASE_URL = "http://door.service.example/";
  public static final String FOURC_PROJECT_ID = "4";
  public static final String STOCK_H5_URL = "https://quote.example/quote/index.php?method=autoLogin&mobile=%1$s&vstockZoneId=%2$s&appKey=YOUR_APP_KEY&sign=%3$s&timestamp=%4$s&a_id=%5$s";
}
