/*
 * Dagger factory for the billpay OkHttpClient. It holds one provider for each argument of
 * BillpayNetworkModule.createOkHttpClient and, on each get(), pulls a value from every provider
 * and passes them in that method's parameter order. Each provider feeds the parameter of the same
 * type. Nothing is cached here, so each call yields a new client with its own Cache object.
 */
package kudo.mobile.app.billpay.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import kudo.mobile.app.billpay.interceptor2.AuthHeaderInterceptor;
import kudo.mobile.app.billpay.interceptor2.SignatureInterceptor;
import kudo.mobile.app.billpay.interceptor.RequestLoggingInterceptor;
import kudo.mobile.app.billpay.interceptor.ResponseLoggingInterceptor;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.app.rest.interceptor.HeaderInterceptor;
import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;

import okhttp3.OkHttpClient;

public final class ProvidesOkHttpClientFactory implements Factory {
  private final BillpayNetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ResponseLoggingInterceptor passed as form, the type that
   * ProvidesBillpayFormFactory returns.
   */
  private final Provider<ResponseLoggingInterceptor> formProvider;

  private final Provider<RequestLoggingInterceptor> optionProvider;

  private final Provider<OfflineCacheInterceptor> interceptorProvider;

  /**
   * Supplies the AuthHeaderInterceptor, the type that ProvidesBillpayConfigFactory builds from
   * BillpayInfo.
   */
  private final Provider<AuthHeaderInterceptor> sessionProvider;

  /**
   * Supplies the SignatureInterceptor, the type that ProvidesBillpaySessionFactory returns.
   */
  private final Provider<SignatureInterceptor> paymentProvider;

  private final Provider<HeaderInterceptor> tokenProvider;

  /**
   * Its value is passed as the billpay argument and becomes the last application interceptor in
   * the chain.
   */
  private final Provider<com.facebook.stetho.okhttp3.StethoInterceptor> loggerProvider;

  private final Provider<BaseUrlInterceptor> proxyProvider;

  /**
   * Used only on API levels 16 to 21, where it initialises the TLS context and is handed to
   * sslSocketFactory.
   */
  private final Provider<X509TrustManager> trustManagerProvider;

  private ProvidesOkHttpClientFactory(BillpayNetworkModule module,
      Provider<Context> contextProvider, Provider<ResponseLoggingInterceptor> formProvider,
      Provider<RequestLoggingInterceptor> optionProvider,
      Provider<OfflineCacheInterceptor> interceptorProvider,
      Provider<AuthHeaderInterceptor> sessionProvider,
      Provider<SignatureInterceptor> paymentProvider, Provider<HeaderInterceptor> tokenProvider,
      Provider<com.facebook.stetho.okhttp3.StethoInterceptor> loggerProvider, Provider<BaseUrlInterceptor> proxyProvider,
      Provider<X509TrustManager> trustManagerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.formProvider = formProvider;
    this.optionProvider = optionProvider;
    this.interceptorProvider = interceptorProvider;
    this.sessionProvider = sessionProvider;
    this.paymentProvider = paymentProvider;
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
    this.proxyProvider = proxyProvider;
    this.trustManagerProvider = trustManagerProvider;
  }

  public static ProvidesOkHttpClientFactory create(BillpayNetworkModule module,
      Provider<Context> contextProvider, Provider<ResponseLoggingInterceptor> formProvider,
      Provider<RequestLoggingInterceptor> optionProvider,
      Provider<OfflineCacheInterceptor> interceptorProvider,
      Provider<AuthHeaderInterceptor> sessionProvider,
      Provider<SignatureInterceptor> paymentProvider, Provider<HeaderInterceptor> tokenProvider,
      Provider<com.facebook.stetho.okhttp3.StethoInterceptor> loggerProvider, Provider<BaseUrlInterceptor> proxyProvider,
      Provider<X509TrustManager> trustManagerProvider) {  
    return new ProvidesOkHttpClientFactory(module, contextProvider, formProvider, optionProvider, interceptorProvider, sessionProvider, paymentProvider, tokenProvider, loggerProvider, proxyProvider, trustManagerProvider);
  }

  /**
   * Every argument is read from its provider before the call, so an exception from any provider
   * stops the client from being built; checkNotNull then rejects a null client with the message
   * shown.
   */
  @Override
  public Object get() {  
    Context context = contextProvider.get();
    ResponseLoggingInterceptor form = formProvider.get();
    RequestLoggingInterceptor option = optionProvider.get();
    OfflineCacheInterceptor interceptor = interceptorProvider.get();
    AuthHeaderInterceptor session = sessionProvider.get();
    SignatureInterceptor payment = paymentProvider.get();
    HeaderInterceptor token = tokenProvider.get();
    com.facebook.stetho.okhttp3.StethoInterceptor billpay = loggerProvider.get();
    BaseUrlInterceptor proxy = proxyProvider.get();
    X509TrustManager trustManager = trustManagerProvider.get();
    return (OkHttpClient) Preconditions.checkNotNull(BillpayNetworkModule.createOkHttpClient(context, form, option, interceptor, session, payment, token, billpay, proxy, trustManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
