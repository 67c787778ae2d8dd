/*
 * Endpoint configuration that names the service REMITTANCE and supplies an empty path.
 */
package kudo.mobile.app.remittance.service;

import kudo.mobile.app.rest.ServiceEndpoint;

public class RemittanceRestConfig extends ServiceEndpoint {

  @Override
  public final String getServiceName() {
    return "REMITTANCE";
  }

  @Override
  protected final String getPath() {
    return "";
  }
}
