/*
 * Builds the PerformanceApi instance. Each get() pulls the call adapter, endpoint registry, HTTP
 * client and Gson from their providers. It then resolves the base URL from the endpoint registered
 * for PerformanceServiceConfig and asks Retrofit for a proxy of the interface. Instances come only
 * from the static create method, because the constructor is private.
 */
package kudo.mobile.app.salesperformance.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;
import kudo.mobile.app.salesperformance.api.PerformanceApi;
import kudo.mobile.app.salesperformance.api.PerformanceServiceConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PerformanceApiFactory implements Factory<PerformanceApi> {
  private final ServiceModule moduleInstance;

  private final Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<EndpointRegistry> apiFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private PerformanceApiFactory(
      ServiceModule moduleInstance,
      Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider,
      Provider<EndpointRegistry> apiFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.moduleInstance = moduleInstance;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.apiFactoryProvider = apiFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every call builds a fresh Retrofit and proxy, and nothing is cached here, so any reuse depends
   * on how the injection graph scopes this binding.
   */
  @Override
  public PerformanceApi get() {
    LiveDataCallAdapterFactory callAdapterFactory = callAdapterFactoryProvider.get();
    EndpointRegistry apiFactory = apiFactoryProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    // The LiveData call adapter lets getPerformance return LiveData instead of Call, and the Gson
    // converter decodes the body into PerformanceData through its SerializedName keys. Without
    // either one, Retrofit fails when the interface method is first set up or invoked.
    return Preconditions.checkNotNull(
        new Retrofit.Builder()
            .baseUrl(apiFactory.getEndpoint(PerformanceServiceConfig.class).buildUrl())
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(PerformanceApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PerformanceApiFactory create(
      ServiceModule moduleInstance,
      Provider<LiveDataCallAdapterFactory> callAdapterFactoryProvider,
      Provider<EndpointRegistry> apiFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new PerformanceApiFactory(
        moduleInstance,
        callAdapterFactoryProvider,
        apiFactoryProvider,
        okHttpClientProvider,
        gsonProvider);
  }
}
