/*
 * Build-time constants for the push library module: a release build with debugging off and an
 * empty flavor, plus its package name and version.
 */
package com.almerex.push;

public final class PushBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.almerex.baidupushlibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "5.9.0.59";
}
