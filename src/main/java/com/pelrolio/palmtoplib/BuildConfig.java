package com.pelrolio.palmtoplib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.pelrolio.palmtoplib";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelrolio.palmtoplib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
 public static final String basePictureUrl = "http://int.corp.example/";
 public static final String baseTokenUrl = "http://gateway.corp.example";
 public static final String baseSocketUrl = "imserver.corp.example";
 public static final String baseImUrl = "https://imsys.corp.example:7773";
 public static final String baseApiUrl = "http://gw.corp.example:80/";
 public static final String baseUrl = "http://int.corp.example/";
 public static final String dispensersUrl = "http://int.service.example/";
 public static final String basePaymentUrl = "http://int.corp.example/";
 public static final String imaddrUrl = "http://gw.corp.example/";
}
