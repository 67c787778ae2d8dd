/*
 * Uses the same WALLET service name and "/v3/" path as WalletRestConfig.
 */
package kudo.mobile.app.wallet.api;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class WalletRestConfigAlt extends ServiceEndpoint {

  /**
   * Locale.US keeps the digits ASCII whatever the device locale is.
   */
  private final static String  versionPath = String.format(Locale.US, "/v%1$d/",
      3);

  @Override
  public final String getServiceName() {
    return "WALLET";
  }

  @Override
  protected final String getPath() {
    return versionPath;
  }
}
