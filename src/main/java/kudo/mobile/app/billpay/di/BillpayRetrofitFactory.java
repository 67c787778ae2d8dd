/*
 * Dagger factory that builds the BillPayApi Retrofit service. Each get() call reads the endpoint
 * registry, the OkHttpClient, Gson and the call adapter from their providers and assembles a new
 * Retrofit instance from them.
 */
package kudo.mobile.app.billpay.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.billpay.api.BillPayApi;
import kudo.mobile.app.billpay.api.BillPayConfig;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BillpayRetrofitFactory implements Factory {
  private final BillpayNetworkModule module;

  private final Provider<EndpointRegistry> restProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveDataCallAdapterFactory> adapterProvider;

  private BillpayRetrofitFactory(BillpayNetworkModule module,
      Provider<EndpointRegistry> restProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> adapterProvider) {  
    this.module = module;
    this.restProvider = restProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.adapterProvider = adapterProvider;
  }

  public static BillpayRetrofitFactory create(BillpayNetworkModule module,
      Provider<EndpointRegistry> restProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> adapterProvider) {  
    return new BillpayRetrofitFactory(module, restProvider, clientProvider, gsonProvider, adapterProvider);
  }

  /**
   * The base URL comes from the endpoint the registry holds for BillPayConfig, the class that
   * ProvidesBillpayServiceFactory instantiates. Responses are parsed by Gson, and calls are
   * adapted by the rest package's LiveDataCallAdapterFactory. Nothing is cached here, so every
   * call returns a new service; checkNotNull turns a null result into a NullPointerException
   * carrying the message shown.
   */
  @Override
  public Object get() {  
    EndpointRegistry rest = restProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory adapter = adapterProvider.get();
    return (BillPayApi) Preconditions.checkNotNull(new Retrofit.Builder()
    .baseUrl(rest.getEndpoint(BillPayConfig.class).buildUrl())
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(adapter)
    .build()
    .create(BillPayApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
