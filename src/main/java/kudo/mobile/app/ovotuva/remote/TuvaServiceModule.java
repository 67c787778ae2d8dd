package kudo.mobile.app.ovotuva.remote;

import kudo.mobile.app.rest.ServiceEndpoint;

/**
 * Endpoint of the OVO Tuva voucher service; TuvaApiFactory builds TuvaApi on its URL.
 */
public final class TuvaServiceModule extends ServiceEndpoint {

  @Override
  public String getServiceName() {
    return "TUVA";
  }

  @Override
  protected String getPath() {
    return "/tuva/v1/";
  }
}
