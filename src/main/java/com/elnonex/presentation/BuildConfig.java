package com.elnonex.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elnonex.cryptonium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "realApi";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.2.1";
  public static final boolean MOCK_API = false;
}
