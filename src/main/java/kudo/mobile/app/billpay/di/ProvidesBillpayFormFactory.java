/*
 * Dagger factory that returns a new ResponseLoggingInterceptor on every get(); createOkHttpClient
 * receives it as form and adds it as the first application interceptor.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.interceptor.ResponseLoggingInterceptor;

public final class ProvidesBillpayFormFactory implements Factory {
  private final BillpayNetworkModule module;

  private ProvidesBillpayFormFactory(BillpayNetworkModule module) {  
    this.module = module;
  }

  public static ProvidesBillpayFormFactory create(BillpayNetworkModule module) {  
    return new ProvidesBillpayFormFactory(module);
  }

  @Override
  public Object get() {  
    return (ResponseLoggingInterceptor) Preconditions.checkNotNull(new ResponseLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
