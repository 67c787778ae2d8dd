/*
 * Dagger factory that returns a new RequestLoggingInterceptor on every get(); createOkHttpClient
 * receives it as option and registers it as its only network interceptor.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.interceptor.RequestLoggingInterceptor;

public final class ProvidesBillpayOptionFactory implements Factory {
  private final BillpayNetworkModule module;

  private ProvidesBillpayOptionFactory(BillpayNetworkModule module) {  
    this.module = module;
  }

  public static ProvidesBillpayOptionFactory create(BillpayNetworkModule module) {  
    return new ProvidesBillpayOptionFactory(module);
  }

  @Override
  public Object get() {  
    return (RequestLoggingInterceptor) Preconditions.checkNotNull(new RequestLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
