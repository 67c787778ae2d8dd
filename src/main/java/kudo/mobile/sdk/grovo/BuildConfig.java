/**
 * Automatically generated file. DO NOT MODIFY
 */
package kudo.mobile.sdk.grovo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kudo.mobile.sdk.grovo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
