/*
 * Dagger factory that wraps the BillpayInfo from its provider in an AuthHeaderInterceptor, which
 * createOkHttpClient adds as its session interceptor.
 */
package kudo.mobile.app.billpay.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.billpay.interceptor2.AuthHeaderInterceptor;
import kudo.mobile.app.billpay.info.BillpayInfo;

/**
 * Provider for custom interceptor used at creating okhttp client.
 */
public final class ProvidesBillpayConfigFactory implements Factory {
  private final BillpayNetworkModule module;

  private final Provider<BillpayInfo> configProvider;

  private ProvidesBillpayConfigFactory(BillpayNetworkModule module,
      Provider<BillpayInfo> configProvider) {  
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ProvidesBillpayConfigFactory create(BillpayNetworkModule module,
      Provider<BillpayInfo> configProvider) {  
    return new ProvidesBillpayConfigFactory(module, configProvider);
  }

  /**
   * Each call requests the BillpayInfo again and builds a new interceptor rather than reusing an
   * earlier one.
   */
  @Override
  public Object get() {  
    BillpayInfo config = configProvider.get();
    return (AuthHeaderInterceptor) Preconditions.checkNotNull(new AuthHeaderInterceptor(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
