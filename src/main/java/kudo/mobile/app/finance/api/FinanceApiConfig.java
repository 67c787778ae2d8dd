/*
 * Supplies the finance service's name and a "/v3/" version path to the ServiceEndpoint base,
 * formatted with Locale.US so the digit stays ASCII.
 */
package kudo.mobile.app.finance.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class FinanceApiConfig extends ServiceEndpoint {

  private static final String VERSION_PATH = String.format(Locale.US,
      "/v%1$d/", 3);

  @Override protected final String getPath() {
    return VERSION_PATH;
  }

  @Override public final String getServiceName() {
    return "FINANCE";
  }

}
