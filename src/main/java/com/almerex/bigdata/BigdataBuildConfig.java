/*
 * Build-time constants for this library module: a release build with debugging off, plus its
 * flavor, package name and version.
 */
package com.almerex.bigdata;

public final class BigdataBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.almerex.bigdata";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app360";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.2";
}
