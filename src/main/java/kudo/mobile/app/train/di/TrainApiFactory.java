/*
 * Dagger factory that builds the TrainApi Retrofit client. Each get reads the endpoint registry,
 * the HTTP client, Gson and the call adapter factory from their providers, then builds a new
 * Retrofit instance and API proxy. The Gson converter parses response bodies, and the added call
 * adapter factory handles the non-Call return types of the TrainApi methods.
 */
package kudo.mobile.app.train.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;
import kudo.mobile.app.train.api.TrainApi;
import kudo.mobile.app.train.api.TrainServiceConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TrainApiFactory implements Factory<TrainApi> {
  private final TrainModule module;

  private final Provider<EndpointRegistry> retrofitProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveDataCallAdapterFactory> adapterFactoryProvider;

  private TrainApiFactory(
      TrainModule module,
      Provider<EndpointRegistry> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> adapterFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public TrainApi get() {
    EndpointRegistry endpointRegistry = retrofitProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory adapterFactory = adapterFactoryProvider.get();
    // checkNotNull throws NullPointerException with this message if create ever yields null.
    return Preconditions.checkNotNull(
        new Retrofit.Builder()
            .baseUrl(endpointRegistry.getEndpoint(TrainServiceConfig.class).buildUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(adapterFactory)
            .build()
            .create(TrainApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrainApiFactory create(
      TrainModule module,
      Provider<EndpointRegistry> retrofitProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<LiveDataCallAdapterFactory> adapterFactoryProvider) {
    return new TrainApiFactory(
        module, retrofitProvider, clientProvider, gsonProvider, adapterFactoryProvider);
  }
}
