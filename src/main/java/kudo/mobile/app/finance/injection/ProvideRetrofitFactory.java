/*
 * Builds the FinanceApi Retrofit client for Dagger. get resolves four providers: the endpoint
 * registry, the OkHttp client, Gson and the LiveData call adapter factory. It then assembles a
 * Retrofit instance and creates the API interface from it. The stored module is kept but never
 * read.
 */
package kudo.mobile.app.finance.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.finance.api.FinanceApi;
import kudo.mobile.app.finance.api.FinanceApiConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideRetrofitFactory implements Factory<FinanceApi> {
  private final FinanceModule module;
  private final Provider<EndpointRegistry> retrofitBuilder;
  private final Provider<okhttp3.OkHttpClient> okHttpClient;
  private final Provider<Gson> gson;
  private final Provider<LiveDataCallAdapterFactory> adapterFactory;

  private ProvideRetrofitFactory(
      FinanceModule module,
      Provider<EndpointRegistry> retrofitBuilder,
      Provider<okhttp3.OkHttpClient> okHttpClient,
      Provider<Gson> gson,
      Provider<LiveDataCallAdapterFactory> adapterFactory) {
    this.module = module;
    this.retrofitBuilder = retrofitBuilder;
    this.okHttpClient = okHttpClient;
    this.gson = gson;
    this.adapterFactory = adapterFactory;
  }

  /**
   * A new Retrofit instance and a new API proxy are built on every call; no result is cached.
   */
  @Override
  public FinanceApi get() {
    // The registry provider is named retrofitBuilder, but it supplies the registry that holds the
    // base URL.
    EndpointRegistry registry = retrofitBuilder.get();
    OkHttpClient client = okHttpClient.get();
    Gson gsonInstance = gson.get();
    LiveDataCallAdapterFactory callAdapterFactory = adapterFactory.get();
    // The base URL comes from the endpoint registered for FinanceApiConfig, and Retrofit rejects
    // it with IllegalArgumentException unless it ends in "/". Gson converts the bodies, and the
    // LiveData adapter lets FinanceApi methods return LiveData.
    return Preconditions.checkNotNull(new Retrofit.Builder()
        .baseUrl(registry.getEndpoint(FinanceApiConfig.class).buildUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .addCallAdapterFactory(callAdapterFactory)
        .build()
        .create(FinanceApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRetrofitFactory create(
      FinanceModule module,
      Provider<EndpointRegistry> retrofitBuilder,
      Provider<okhttp3.OkHttpClient> okHttpClient,
      Provider<Gson> gson,
      Provider<LiveDataCallAdapterFactory> adapterFactory) {
    return new ProvideRetrofitFactory(module, retrofitBuilder, okHttpClient, gson, adapterFactory);
  }
}
