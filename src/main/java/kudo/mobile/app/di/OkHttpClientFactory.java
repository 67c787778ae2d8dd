/*
 * Supplies the app's OkHttpClient. It resolves eleven providers and hands their values to the
 * AppModule provideOkHttpClient overload that takes an AuthTokenInterceptor and a
 * SignatureEventInterceptor. Every get() call resolves all providers again and builds a new
 * client, with its own interceptor instances and cache object on the same "http-cache" directory.
 * The constructor is private, so create is the entry point; it takes the providers in the order
 * the constructor stores them.
 */
package kudo.mobile.app.di;

import android.content.Context;

import com.extra.interceptor.ExtraInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.errorreporting.HttpStatusLoggingInterceptor;
import kudo.mobile.app.errorreporting.RequestLoggingInterceptor;
import kudo.mobile.app.rest.interceptor.AuthTokenInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureEventInterceptor;
import kudo.mobile.app.rest.interceptor.SignatureInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpStatusLoggingInterceptor> statusLoggingProvider;

  /**
   * Its interceptor is added as a network interceptor, so it sees each request after every
   * application interceptor has run.
   */
  private final Provider<RequestLoggingInterceptor> requestLoggingProvider;

  private final Provider<OfflineCacheInterceptor> offlineCacheProvider;

  private final Provider<AuthTokenInterceptor> authTokenProvider;

  private final Provider<SignatureInterceptor> signatureProvider;

  /**
   * Its interceptor is added after the signature interceptor, so it runs on the signed request.
   */
  private final Provider<HeaderInterceptor> headerProvider;

  private final Provider<ExtraInterceptor> extraProvider;

  private final Provider<BaseUrlInterceptor> baseUrlProvider;

  private final Provider<SignatureEventInterceptor> signatureEventProvider;

  /**
   * The trust manager is used only on API 16–21, where it feeds both the TLS context and
   * sslSocketFactory; on other levels, the built client does not use it.
   */
  private final Provider<X509TrustManager> trustManagerProvider;

  private OkHttpClientFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<HttpStatusLoggingInterceptor> statusLoggingProvider,
      Provider<RequestLoggingInterceptor> requestLoggingProvider,
      Provider<OfflineCacheInterceptor> offlineCacheProvider,
      Provider<AuthTokenInterceptor> authTokenProvider,
      Provider<SignatureInterceptor> signatureProvider,
      Provider<HeaderInterceptor> headerProvider,
      Provider<ExtraInterceptor> extraProvider,
      Provider<BaseUrlInterceptor> baseUrlProvider,
      Provider<SignatureEventInterceptor> signatureEventProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.statusLoggingProvider = statusLoggingProvider;
    this.requestLoggingProvider = requestLoggingProvider;
    this.offlineCacheProvider = offlineCacheProvider;
    this.authTokenProvider = authTokenProvider;
    this.signatureProvider = signatureProvider;
    this.headerProvider = headerProvider;
    this.extraProvider = extraProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.signatureEventProvider = signatureEventProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The argument types select the overload with authToken and signatureEvent. Argument order
    // follows that method's parameters, not the chain: extra is passed before baseUrl and
    // signatureEvent, but it ends up added after both.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClient(contextProvider.get(), statusLoggingProvider.get(), requestLoggingProvider.get(), offlineCacheProvider.get(), authTokenProvider.get(), signatureProvider.get(), headerProvider.get(), extraProvider.get(), baseUrlProvider.get(), signatureEventProvider.get(), trustManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the module plus the eleven providers in constructor order; no provider is resolved until
   * get() is called.
   */
  public static OkHttpClientFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<HttpStatusLoggingInterceptor> statusLoggingProvider,
      Provider<RequestLoggingInterceptor> requestLoggingProvider,
      Provider<OfflineCacheInterceptor> offlineCacheProvider,
      Provider<AuthTokenInterceptor> authTokenProvider,
      Provider<SignatureInterceptor> signatureProvider,
      Provider<HeaderInterceptor> headerProvider,
      Provider<ExtraInterceptor> extraProvider,
      Provider<BaseUrlInterceptor> baseUrlProvider,
      Provider<SignatureEventInterceptor> signatureEventProvider,
      Provider<X509TrustManager> trustManagerProvider) {
    return new OkHttpClientFactory(module, contextProvider, statusLoggingProvider, requestLoggingProvider, offlineCacheProvider, authTokenProvider, signatureProvider, headerProvider, extraProvider, baseUrlProvider, signatureEventProvider, trustManagerProvider);
  }
}
