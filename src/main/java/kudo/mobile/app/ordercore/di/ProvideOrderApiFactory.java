/*
 * Builds the Retrofit-backed OrderSignatureApi for Dagger. get() pulls the endpoint registry,
 * OkHttp client, Gson and call adapter factory from their providers. It resolves the base URL that
 * the registry holds for OrderCoreLiveApiConfig and assembles a new Retrofit instance on each
 * call. Responses are decoded with the injected Gson, and return types are adapted by the injected
 * call adapter factory.
 */
package kudo.mobile.app.ordercore.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.api.OrderCoreLiveApiConfig;
import kudo.mobile.app.ordercore.api.OrderSignatureApi;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;
import kudo.mobile.app.rest.EndpointRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideOrderApiFactory implements Factory<OrderSignatureApi> {
  private final OrderModule module;
  /**
   * Supplies the EndpointRegistry whose getEndpoint maps a config class to the endpoint used for
   * the base URL.
   */
  private final Provider<EndpointRegistry> restBuilderProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LiveDataCallAdapterFactory> callAdapterProvider;

  private ProvideOrderApiFactory(OrderModule module, Provider<EndpointRegistry> restBuilderProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.restBuilderProvider = restBuilderProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  public static ProvideOrderApiFactory create(OrderModule module, Provider<EndpointRegistry> restBuilderProvider,
      Provider<OkHttpClient> okHttpProvider, Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    // The module is kept in a field, but get() never reads it.
    return new ProvideOrderApiFactory(module, restBuilderProvider, okHttpProvider, gsonProvider, callAdapterProvider);
  }

  /**
   * Every provider is queried on each call, so each call yields a new Retrofit instance and a new
   * API proxy.
   */
  @Override public final OrderSignatureApi get() {
    EndpointRegistry restBuilder = restBuilderProvider.get();
    OkHttpClient okHttpClient = okHttpProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory liveDataCallAdapterFactory = callAdapterProvider.get();
    // Base URL is the URL of the endpoint EndpointRegistry returns for OrderCoreLiveApiConfig;
    // Retrofit rejects one that does not parse or whose path lacks a trailing slash.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().baseUrl(restBuilder.getEndpoint(OrderCoreLiveApiConfig.class).buildUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(liveDataCallAdapterFactory)
            .build()
            .create(OrderSignatureApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
