/*
 * Endpoint configuration that names the service REMITTANCERESTFUL and supplies an empty path.
 */
package kudo.mobile.app.remittance.service;

import kudo.mobile.app.rest.ServiceEndpoint;

public class RemittanceRestfulConfig extends ServiceEndpoint {

  @Override
  public final String getServiceName() {
    return "REMITTANCERESTFUL";
  }

  @Override
  protected final String getPath() {
    return "";
  }
}
