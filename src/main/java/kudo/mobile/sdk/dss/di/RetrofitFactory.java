/*
 * Dagger-style factory that produces the DssService API. Each get reads the endpoint registry,
 * OkHttpClient, Gson and LiveData call adapter factory from their providers, then builds a new
 * Retrofit around them. The base URL is the one the registry reports for DssApiConfig. Responses
 * are converted with the given Gson and calls are adapted by LiveDataCallAdapterFactory before
 * Retrofit creates the DssService proxy.
 */
package kudo.mobile.sdk.dss.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.sdk.dss.network.DssApiConfig;
import kudo.mobile.sdk.dss.network.DssService;
import kudo.mobile.sdk.dss.network.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<DssService> {

  private final NetworkModule module;
  private final Provider<EndpointRegistry> apiProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LiveDataCallAdapterFactory> callAdapterProvider;

  private RetrofitFactory(final NetworkModule module,
                          final Provider<EndpointRegistry> apiProvider,
                          final Provider<OkHttpClient> clientProvider,
                          final Provider<Gson> gsonProvider,
                          final Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  public static RetrofitFactory create(final NetworkModule module,
                                       final Provider<EndpointRegistry> apiProvider,
                                       final Provider<OkHttpClient> clientProvider,
                                       final Provider<Gson> gsonProvider,
                                       final Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    return new RetrofitFactory(module, apiProvider, clientProvider, gsonProvider, callAdapterProvider);
  }

  @Override
  public final DssService get() {
    // Each provider is read once per get, so the client and Gson are whatever their own providers
    // return at that moment.
    final EndpointRegistry serviceEndpoint = apiProvider.get();
    final OkHttpClient client = clientProvider.get();
    final Gson gson = gsonProvider.get();
    final LiveDataCallAdapterFactory factory = callAdapterProvider.get();
    // Retrofit rejects a base URL whose path does not end in '/', so buildUrl must return one that
    // does.
    return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(serviceEndpoint.getEndpoint(DssApiConfig.class).buildUrl()).client(client).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(factory).build().create(DssService.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
