/*
 * Dagger factory that supplies a new BillPayConfig as a ServiceEndpoint on each get();
 * BillpayRetrofitFactory looks up that class in the endpoint registry to get the BillPayApi base
 * URL.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.api.BillPayConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvidesBillpayServiceFactory implements Factory {
  private final BillpayNetworkModule module;

  private ProvidesBillpayServiceFactory(BillpayNetworkModule module) {  
    this.module = module;
  }

  public static ProvidesBillpayServiceFactory create(BillpayNetworkModule module) {  
    return new ProvidesBillpayServiceFactory(module);
  }

  @Override
  public Object get() {  
    return (ServiceEndpoint) Preconditions.checkNotNull(new BillPayConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
