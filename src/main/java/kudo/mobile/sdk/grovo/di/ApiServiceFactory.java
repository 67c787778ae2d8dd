/*
 * Builds the MerchantService implementation for injection. A Retrofit instance is assembled from
 * an injected base URL, OkHttp client, Gson and ResourceCallAdapterFactory, and Retrofit then
 * generates the service from the MerchantService interface. The providers are read only when get()
 * runs, and each call builds a new Retrofit.
 */
package kudo.mobile.sdk.grovo.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import kudo.mobile.sdk.grovo.livedata.MerchantService;
import kudo.mobile.sdk.grovo.livedata.ResourceCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory implements Factory {
  private final NetworkModule serviceModule;

  private final Provider<String> baseUrl;

  private final Provider<OkHttpClient> client;

  private final Provider<Gson> gson;

  private final Provider<ResourceCallAdapterFactory> callAdapterFactory;

  private ApiServiceFactory(NetworkModule serviceModule, Provider<String> baseUrl,
      Provider<OkHttpClient> client, Provider<Gson> gson,
      Provider<ResourceCallAdapterFactory> callAdapterFactory) {
    this.serviceModule = serviceModule;
    this.baseUrl = baseUrl;
    this.client = client;
    this.gson = gson;
    this.callAdapterFactory = callAdapterFactory;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ApiServiceFactory create(NetworkModule serviceModule,
      Provider<String> baseUrl, Provider<OkHttpClient> client, Provider<Gson> gson,
      Provider<ResourceCallAdapterFactory> callAdapterFactory) {
    return new ApiServiceFactory(serviceModule, baseUrl, client, gson, callAdapterFactory);
  }

  /**
   * All four providers are resolved before the builder runs. Retrofit.Builder.baseUrl throws
   * IllegalArgumentException for a malformed URL or one whose path does not end in a slash, and
   * checkNotNull throws NullPointerException with the given message if the service came back null.
   */
  @Override public final Object get() {
    String url = baseUrl.get();
    OkHttpClient httpClient = client.get();
    Gson converterGson = gson.get();
    ResourceCallAdapterFactory adapterFactory = callAdapterFactory.get();
    return Preconditions.checkNotNull(new Retrofit.Builder().baseUrl(url).client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(converterGson)).addCallAdapterFactory(adapterFactory)
        .build().create(MerchantService.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
