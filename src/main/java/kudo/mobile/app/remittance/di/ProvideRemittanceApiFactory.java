/*
 * Builds the Retrofit client for RemittanceApi from four injected providers: the endpoint
 * registry, the HTTP client, the Gson instance and a LiveData call adapter factory. get pulls one
 * value from each provider, looks up the base URL registered under RemittanceRestConfig, and asks
 * Retrofit for an implementation of the interface. The Gson converter shapes request and response
 * bodies, and the call adapter factory decides which return types the interface's methods may
 * declare.
 */
package kudo.mobile.app.remittance.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.remittance.service.RemittanceApi;
import kudo.mobile.app.remittance.service.RemittanceRestConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideRemittanceApiFactory implements Factory<RemittanceApi> {

  private final RemittanceModule module;
  /**
   * Providers are held, not values, so each get call fetches fresh dependencies, and whether they
   * are shared depends on how those providers are scoped.
   */
  private final Provider<EndpointRegistry> clientProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<LiveDataCallAdapterFactory> adProvider;

  private ProvideRemittanceApiFactory(RemittanceModule module,
      Provider<EndpointRegistry> clientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> adProvider) {

    this.module = module;
    this.clientProvider = clientProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
    this.adProvider = adProvider;
  }

  public static ProvideRemittanceApiFactory create(RemittanceModule module,
      Provider<EndpointRegistry> clientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> adProvider) {

    return new ProvideRemittanceApiFactory(module, clientProvider, okHttpProvider, gsonProvider,
        adProvider);
  }

  @Override
  public RemittanceApi get() {

    EndpointRegistry endpointRegistry = clientProvider.get();
    OkHttpClient okHttpClient = okHttpProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory liveDataCallAdapterFactory = adProvider.get();

    // Retrofit rejects a base URL that doesn't end in a slash, so the registered endpoint's
    // buildUrl must return one.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(endpointRegistry.getEndpoint(RemittanceRestConfig.class).buildUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(liveDataCallAdapterFactory)
        .build();

    // Retrofit.create fails at once if RemittanceApi is not an interface; a new client and proxy
    // are made on every get call.
    return Preconditions
        .checkNotNull(retrofit.create(RemittanceApi.class),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
