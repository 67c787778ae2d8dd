/*
 * Dagger Factory that builds the Retrofit-backed WalletLiveDataApi client. Four injected providers
 * supply the endpoint registry, HTTP client, Gson and a LiveData call adapter. get() pulls each
 * one on every call and wires them into a fresh Retrofit whose base URL comes from the registry's
 * entry for WalletRestConfig. No result is cached, so each get() yields a new Retrofit and API
 * proxy.
 */
package kudo.mobile.app.wallet.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;
import kudo.mobile.app.wallet.api.WalletRestConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideOvoServiceFactory implements Factory<kudo.mobile.app.wallet.api.WalletLiveDataApi> {
  private final OvoModule ovoModule;
  /**
   * get() calls buildUrl() on whatever getEndpoint returns for WalletRestConfig.class, so that
   * lookup has to yield an endpoint.
   */
  private final Provider<EndpointRegistry> rClientProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LiveDataCallAdapterFactory> adProvider;

  private ProvideOvoServiceFactory(OvoModule ovoModule,
                                   Provider<EndpointRegistry> rClientProvider,
                                   Provider<OkHttpClient> okHttpClientProvider,
                                   Provider<Gson> gsonProvider,
                                   Provider<LiveDataCallAdapterFactory> adProvider) {
    this.ovoModule = ovoModule;
    this.rClientProvider = rClientProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.adProvider = adProvider;
  }

  @Override
  public kudo.mobile.app.wallet.api.WalletLiveDataApi get() {
    // Dependencies are resolved here rather than in the constructor, so whether calls share one
    // client, Gson or adapter depends on how those bindings are scoped.
    EndpointRegistry rClient = rClientProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory ad = adProvider.get();
    // Retrofit throws if the base URL path does not end in '/'. The Gson converter decodes bodies,
    // and the supplied adapter decides which non-Call return types the API methods may declare.
    return Preconditions.checkNotNull(
            new Retrofit.Builder()
                    .baseUrl(rClient.getEndpoint(WalletRestConfig.class).buildUrl())
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(ad)
                    .build()
                    .create(kudo.mobile.app.wallet.api.WalletLiveDataApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideOvoServiceFactory create(OvoModule ovoModule,
                                      Provider<EndpointRegistry> rClientProvider,
                                      Provider<OkHttpClient> okHttpClientProvider,
                                      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> adProvider) {
    return new ProvideOvoServiceFactory(ovoModule,
            rClientProvider, okHttpClientProvider, gsonProvider, adProvider);
  }
}
