/*
 * Dagger factory that builds the InquiryApi Retrofit service in the same way
 * BillpayRetrofitFactory builds BillPayApi, reading all four dependencies from providers on every
 * get() call.
 */
package kudo.mobile.app.billpay.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.billpay.inquiry.BillPayServiceConfig;
import kudo.mobile.app.billpay.inquiry.InquiryApi;
import kudo.mobile.app.billpay.api.livedata.LiveDataCallAdapterFactory;
import kudo.mobile.app.rest.EndpointRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory for InquiryApi. It differs from BillpayRetrofitFactory in endpoint
 * (BillPayServiceConfig) and call adapter (LiveDataCallAdapterFactory).
 */
public final class ProvidesBillpayApiFactory implements Factory {
  private final BillpayNetworkModule module;

  private final Provider<EndpointRegistry> restProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This LiveDataCallAdapterFactory is imported from the billpay api.livedata package, not the
   * rest package used by BillpayRetrofitFactory, so the two factories depend on different classes
   * of that name.
   */
  private final Provider<LiveDataCallAdapterFactory> callAdapterProvider;

  private ProvidesBillpayApiFactory(BillpayNetworkModule module,
      Provider<EndpointRegistry> restProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {  
    this.module = module;
    this.restProvider = restProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  public static ProvidesBillpayApiFactory create(BillpayNetworkModule module,
      Provider<EndpointRegistry> restProvider, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<LiveDataCallAdapterFactory> callAdapterProvider) {  
    return new ProvidesBillpayApiFactory(module, restProvider, clientProvider, gsonProvider, callAdapterProvider);
  }

  /**
   * ProvidesBillpayPaymentFactory is the factory that instantiates BillPayServiceConfig, the
   * endpoint key used here. Each call builds a new Retrofit and a new service, and nothing is
   * reused between calls; a null service would raise a NullPointerException with the message
   * shown.
   */
  @Override
  public Object get() {  
    EndpointRegistry rest = restProvider.get();
    OkHttpClient client = clientProvider.get();
    Gson gson = gsonProvider.get();
    LiveDataCallAdapterFactory callAdapter = callAdapterProvider.get();
    return (InquiryApi) Preconditions.checkNotNull(new Retrofit.Builder()
    .baseUrl(rest.getEndpoint(BillPayServiceConfig.class).buildUrl())
    .client(client)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(callAdapter)
    .build()
    .create(InquiryApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }
}
