/*
 * Dagger factory that builds the Retrofit implementation of PulsaApi. Each get call reads the
 * context, endpoint registry, OkHttp client and Gson from their providers. It then takes the base
 * URL registered for PulsaRestClient and builds a new Retrofit instance with the message call
 * adapter and the Gson converter. Finally it creates the PulsaApi proxy from that instance.
 */
package kudo.mobile.app.product.pulsa.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.product.pulsa.e.PulsaApi;
import kudo.mobile.app.product.pulsa.e.PulsaRestClient;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PulsaRetrofitServiceFactory implements Factory<PulsaApi> {
  private final PulsaModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointRegistry> clientProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  private PulsaRetrofitServiceFactory(PulsaModule module,
                                      Provider<Context> contextProvider,
                                      Provider<EndpointRegistry> clientProvider,
                                      Provider<OkHttpClient> okHttpClientProvider,
                                      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PulsaApi get() {
    // The providers are asked again on every get, and a new Retrofit and PulsaApi proxy are built
    // each time.
    Context context = contextProvider.get();
    EndpointRegistry endpointRegistry = clientProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    return Preconditions.checkNotNull(new Retrofit.Builder()
        .baseUrl(endpointRegistry.getEndpoint(PulsaRestClient.class).buildUrl())
        .addCallAdapterFactory(new MessageCallAdapterFactory(context))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
        .create(PulsaApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so every instance is made through this method with the five
   * dependencies passed in order.
   */
  public static PulsaRetrofitServiceFactory create(PulsaModule module,
                                                   Provider<Context> contextProvider,
                                                   Provider<EndpointRegistry> clientProvider,
                                                   Provider<OkHttpClient> okHttpClientProvider,
                                                   Provider<Gson> gsonProvider) {
    return new PulsaRetrofitServiceFactory(module,
        contextProvider,
        clientProvider,
        okHttpClientProvider,
        gsonProvider);
  }
}
