/*
 * Dagger factory that supplies a new BillPayServiceConfig as a ServiceEndpoint on each get();
 * ProvidesBillpayApiFactory looks up that class in the endpoint registry to get the InquiryApi
 * base URL.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.inquiry.BillPayServiceConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvidesBillpayPaymentFactory implements Factory {
  private final BillpayNetworkModule module;

  private ProvidesBillpayPaymentFactory(BillpayNetworkModule module) {  
    this.module = module;
  }

  public static ProvidesBillpayPaymentFactory create(BillpayNetworkModule module) {  
    return new ProvidesBillpayPaymentFactory(module);
  }

  @Override
  public Object get() {  
    return (ServiceEndpoint) Preconditions.checkNotNull(new BillPayServiceConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
