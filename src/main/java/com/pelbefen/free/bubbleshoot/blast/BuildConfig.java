package com.pelbefen.free.bubbleshoot.blast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelbefen.free.bubbleshoot.blast";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0.19";
  public static final String BASE_URL = "https://backend.example/";
  public static final boolean isTestEnv = false;
  public static final int versionType = 9;
}
