/*
 * Dagger factory that builds the Retrofit client for ShippingApi from four injected providers.
 * create only stores the module and the providers, and all the work happens in get. get asks each
 * provider for its object and takes the base URL from the EndpointRegistry entry for
 * ShippingService. It returns a ShippingApi proxy that parses JSON with the supplied Gson and
 * adapts calls with LiveDataCallAdapterFactory.
 */
package kudo.mobile.app.common.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.common.shipping.ShippingApi;
import kudo.mobile.app.common.shipping.ShippingService;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceProvideFactory implements Factory {
  private final NetworkModule module;

  private final Provider<EndpointRegistry> apiProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveDataCallAdapterFactory> callAdapterProvider;

  private RetrofitServiceProvideFactory(NetworkModule module,
      Provider<EndpointRegistry> apiProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Object get() {
    // Each get call queries every provider and builds a new Retrofit instance and proxy; nothing
    // is cached here.
    EndpointRegistry registry = apiProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory callAdapter = callAdapterProvider.get();
    // Retrofit throws IllegalArgumentException if the URL is not a valid HTTP URL or its path does
    // not end in '/'; checkNotNull passes because create never returns null.
    return Preconditions.checkNotNull(new Retrofit.Builder()
            .baseUrl(registry.getEndpoint(ShippingService.class).buildUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(callAdapter)
            .build()
            .create(ShippingApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitServiceProvideFactory create(NetworkModule module,
      Provider<EndpointRegistry> apiProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {
    return new RetrofitServiceProvideFactory(module, apiProvider, clientProvider, gsonProvider, callAdapterProvider);
  }
}
