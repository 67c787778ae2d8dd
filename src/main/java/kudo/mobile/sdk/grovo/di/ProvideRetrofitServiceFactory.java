/*
 * Dagger factory that assembles a Retrofit instance from four injected parts and returns its
 * MerchantService implementation. Every get() builds a new Retrofit and a new service proxy.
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

public final class ProvideRetrofitServiceFactory implements Factory<MerchantService> {
  private final NetworkModule module;
  private final Provider<String> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ResourceCallAdapterFactory> configProvider;

  private ProvideRetrofitServiceFactory(NetworkModule module, Provider<String> baseUrlProvider,
                                        Provider<OkHttpClient> clientProvider,
                                        Provider<Gson> gsonProvider,
                                        Provider<ResourceCallAdapterFactory> configProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.configProvider = configProvider;
  }

  public static ProvideRetrofitServiceFactory create(NetworkModule module,
                                                     Provider<String> baseUrlProvider,
                                                     Provider<OkHttpClient> clientProvider,
                                                     Provider<Gson> gsonProvider,
                                                     Provider<ResourceCallAdapterFactory> configProvider) {
    return new ProvideRetrofitServiceFactory(
        module, baseUrlProvider, clientProvider, gsonProvider, configProvider);
  }

  @Override
  public MerchantService get() {
    // All four providers are queried on every call. Whether they hand back shared or fresh objects
    // depends on how they are bound, not on this factory.
    String baseUrl = baseUrlProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    ResourceCallAdapterFactory config = configProvider.get();
    // Retrofit's baseUrl throws IllegalArgumentException for a URL it cannot parse, or one whose
    // path does not end in "/". The Gson converter handles bodies, and the injected call adapter
    // factory is consulted before Retrofit's built-in ones.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(config)
            .build()
            .create(MerchantService.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
