/*
 * Dagger factory that returns a new SignatureInterceptor on each get(); createOkHttpClient takes
 * it as payment and adds it directly after the AuthHeaderInterceptor, so it sees requests after
 * that interceptor has run.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.billpay.interceptor2.SignatureInterceptor;

public final class ProvidesBillpaySessionFactory implements Factory {
  private final BillpayNetworkModule module;

  private ProvidesBillpaySessionFactory(BillpayNetworkModule module) {  
    this.module = module;
  }

  public static ProvidesBillpaySessionFactory create(BillpayNetworkModule module) {  
    return new ProvidesBillpaySessionFactory(module);
  }

  @Override
  public Object get() {  
    return (SignatureInterceptor) Preconditions.checkNotNull(new SignatureInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
