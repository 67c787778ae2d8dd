/*
 * Supplies the driver-onboarding service name and its versioned base path to the shared endpoint
 * base class.
 */
package kudo.mobile.app.driveronboarding.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class DriverOnboardingEndpoint extends ServiceEndpoint {

  /**
   * Resolves to "/driver-signup/v5/kma/".
   */
  private static final String BASE_PATH =
      String.format(Locale.US, "/driver-signup/v%1$d/kma/", 5);

  @Override
  protected String getPath() {
    return BASE_PATH;
  }

  @Override
  public String getServiceName() {
    return "DRIVER-ONBOARDING";
  }
}
