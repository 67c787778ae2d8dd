/*
 * Supplies the fixed service name and path that the shared ServiceEndpoint base uses to address
 * the bill-pay service.
 */
package kudo.mobile.app.billpay.inquiry;

import java.util.Locale;

import kudo.mobile.app.rest.ServiceEndpoint;

public class BillPayServiceConfig extends ServiceEndpoint {

  private static final String versionTag = String.format(Locale.getDefault(), "", 5);

  @Override public final String getServiceName() {
    return "BILLPAY-FRONTIER";
  }

  @Override public final String getPath() {
    return versionTag;
  }
}
