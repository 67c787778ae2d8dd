/*
 * Supplies ServiceEndpoint with the service name "DSS" and the path "/driver-signup/v5/", built by
 * formatting API_VERSION into the version segment.
 */
package kudo.mobile.sdk.dss.network;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class DssApiConfig extends ServiceEndpoint {

  private static final int API_VERSION = 5;

  private static final String basePath =
      String.format(Locale.US, "/driver-signup/v%1$d/", API_VERSION);

  @Override
  protected final String getPath() {
    return basePath;
  }

  @Override
  public final String getServiceName() {
    return "DSS";
  }

}
