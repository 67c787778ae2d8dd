/*
 * Supplies the OkHttpClient by delegating to the static NetworkModule.createHttpClient with a
 * Context, four interceptors and an ExtraConfig, each taken from its provider when get() runs. The
 * order the interceptors run in, and how the config is applied, are decided inside
 * createHttpClient rather than here.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;

import com.network.config.ExtraConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.livedata.AuthInterceptor;
import kudo.mobile.sdk.grovo.livedata.HeaderInterceptor;
import kudo.mobile.sdk.grovo.livedata.RequestLoggingInterceptor;
import kudo.mobile.sdk.grovo.livedata.ResponseLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
  private final NetworkModule serviceModule;

  private final Provider<Context> context;

  /**
   * Supplies a ResponseLoggingInterceptor, passed to createHttpClient as its second argument.
   */
  private final Provider<ResponseLoggingInterceptor> requestInterceptor;

  /**
   * Supplies a RequestLoggingInterceptor, passed as the third argument.
   */
  private final Provider<RequestLoggingInterceptor> authInterceptor;

  /**
   * Supplies an AuthInterceptor, passed as the fourth argument.
   */
  private final Provider<AuthInterceptor> sslConfig;

  /**
   * Supplies a HeaderInterceptor, passed fifth, just before the ExtraConfig.
   */
  private final Provider<HeaderInterceptor> connectionConfig;

  private final Provider<ExtraConfig> extraConfig;

  private OkHttpClientFactory(NetworkModule serviceModule, Provider<Context> context,
      Provider<ResponseLoggingInterceptor> requestInterceptor,
      Provider<RequestLoggingInterceptor> authInterceptor, Provider<AuthInterceptor> sslConfig,
      Provider<HeaderInterceptor> connectionConfig, Provider<ExtraConfig> extraConfig) {
    this.serviceModule = serviceModule;
    this.context = context;
    this.requestInterceptor = requestInterceptor;
    this.authInterceptor = authInterceptor;
    this.sslConfig = sslConfig;
    this.connectionConfig = connectionConfig;
    this.extraConfig = extraConfig;
  }

  public static OkHttpClientFactory create(NetworkModule serviceModule,
      Provider<Context> context, Provider<ResponseLoggingInterceptor> requestInterceptor,
      Provider<RequestLoggingInterceptor> authInterceptor, Provider<AuthInterceptor> sslConfig,
      Provider<HeaderInterceptor> connectionConfig, Provider<ExtraConfig> extraConfig) {
    return new OkHttpClientFactory(serviceModule, context, requestInterceptor, authInterceptor, sslConfig, connectionConfig, extraConfig);
  }

  @Override public final Object get() {
    // Each provider is read once per call, left to right in argument order. Every argument has a
    // different type, so swapping two of them would not compile. A null client from
    // createHttpClient makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.createHttpClient(context.get(), requestInterceptor.get(), authInterceptor.get(), sslConfig.get(), connectionConfig.get(), extraConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
