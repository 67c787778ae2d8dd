/*
 * Dagger-style factory that builds the OkHttpClient. Each get pulls a Context and five
 * interceptors from their providers and passes them to NetworkModule.providesOkHttpClient. The
 * numbered provider fields follow that method's parameter order, not the order in which the
 * interceptors end up in the client. get builds a new client on every call, so reusing one client
 * depends on how callers hold this factory.
 */
package kudo.mobile.sdk.dss.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.interceptor.BaseUrlInterceptor;
import kudo.mobile.sdk.dss.network.HeaderInterceptor;
import kudo.mobile.sdk.dss.network.RequestLogInterceptor;
import kudo.mobile.sdk.dss.network.ResponseLogInterceptor;
import kudo.mobile.sdk.dss.network.SignatureInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  /**
   * Response logger, passed first and added as an application interceptor.
   */
  private final Provider<ResponseLogInterceptor> firstInterceptorProvider;
  /**
   * Request logger, added as a network interceptor.
   */
  private final Provider<RequestLogInterceptor> secondInterceptorProvider;
  /**
   * Signature interceptor; it is added after the header interceptor although its provider comes
   * earlier here.
   */
  private final Provider<SignatureInterceptor> thirdInterceptorProvider;
  /**
   * Header interceptor, the first of the three SDK interceptors added to the chain.
   */
  private final Provider<HeaderInterceptor> fourthInterceptorProvider;
  /**
   * Base-URL interceptor, added last.
   */
  private final Provider<BaseUrlInterceptor> fifthInterceptorProvider;

  private OkHttpClientFactory(final NetworkModule module,
                              final Provider<Context> contextProvider,
                              final Provider<ResponseLogInterceptor> firstInterceptorProvider,
                              final Provider<RequestLogInterceptor> secondInterceptorProvider,
                              final Provider<SignatureInterceptor> thirdInterceptorProvider,
                              final Provider<HeaderInterceptor> fourthInterceptorProvider,
                              final Provider<BaseUrlInterceptor> fifthInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firstInterceptorProvider = firstInterceptorProvider;
    this.secondInterceptorProvider = secondInterceptorProvider;
    this.thirdInterceptorProvider = thirdInterceptorProvider;
    this.fourthInterceptorProvider = fourthInterceptorProvider;
    this.fifthInterceptorProvider = fifthInterceptorProvider;
  }

  /**
   * The constructor is private, so this is the only way to build the factory; each argument goes
   * to the field of the same name.
   */
  public static OkHttpClientFactory create(final NetworkModule module,
                                           final Provider<Context> contextProvider,
                                           final Provider<ResponseLogInterceptor> firstInterceptorProvider,
                                           final Provider<RequestLogInterceptor> secondInterceptorProvider,
                                           final Provider<SignatureInterceptor> thirdInterceptorProvider,
                                           final Provider<HeaderInterceptor> fourthInterceptorProvider,
                                           final Provider<BaseUrlInterceptor> fifthInterceptorProvider) {
    return new OkHttpClientFactory(
       module,
       contextProvider,
       firstInterceptorProvider,
       secondInterceptorProvider,
       thirdInterceptorProvider,
       fourthInterceptorProvider,
       fifthInterceptorProvider
    );
  }

  @Override
  public final OkHttpClient get() {
    // Arguments are positional, but each interceptor has its own type, so a provider in the wrong
    // position fails to compile.
    return Preconditions.checkNotNull(
       NetworkModule.providesOkHttpClient
          (
             contextProvider.get(),
             firstInterceptorProvider.get(),
             secondInterceptorProvider.get(),
             thirdInterceptorProvider.get(),
             fourthInterceptorProvider.get(),
             fifthInterceptorProvider.get()
          ),
       "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
