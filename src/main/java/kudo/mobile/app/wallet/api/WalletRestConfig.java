/*
 * Sets the WALLET service's path to "/v3/", which is built by formatting 3 into "/v%1$d/".
 */
package kudo.mobile.app.wallet.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class WalletRestConfig extends ServiceEndpoint {

  /**
   * Locale.US keeps the digits ASCII.
   */
  private final static String versionPath =
      String.format(Locale.US, "/v%1$d/", 3);

  @Override public final String getServiceName() {
    return "WALLET";
  }

  @Override protected final String getPath() {
    return versionPath;
  }
}
