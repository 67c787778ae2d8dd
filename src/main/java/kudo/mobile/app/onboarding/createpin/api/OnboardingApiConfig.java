/*
 * Supplies the onboarding service's name and its path prefix; the format call runs once when the
 * class loads and turns 3 into "/v3/".
 */
package kudo.mobile.app.onboarding.createpin.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class OnboardingApiConfig extends ServiceEndpoint {

  private static final String apiPrefix =
      String.format(Locale.US, "/v%1$d/", 3);

  @Override protected final String getPath() {
    return apiPrefix;
  }

  @Override
  public final String getServiceName() {
    return "ONBOARDING";
  }
}
