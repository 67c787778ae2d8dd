/*
 * Gives the ECOMMERCE service endpoint a versioned path, which is built once from the version
 * number.
 */
package kudo.mobile.app.product.online.category.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class EcommerceService extends ServiceEndpoint {
  private static final int ECOMMERCE_VERSION = 3;
  /**
   * With version 3 this formats to "/v3/"; Locale.US keeps the digit in ASCII.
   */
  private static final String VERSION_PATH = String.format(
      Locale.US, "/v%1$d/", ECOMMERCE_VERSION);

  @Override
  protected final String getPath() {
    return VERSION_PATH;
  }

  @Override
  public final String getServiceName() {
    return "ECOMMERCE";
  }
}
