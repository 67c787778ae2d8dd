/*
 * Builds the Retrofit client for RemittanceInquiryApi the same way as the remittance API factory,
 * but against a different endpoint and call adapter. get fetches the endpoint registry, HTTP
 * client, Gson instance and RemittanceCallAdapterFactory from their providers. It looks up the
 * base URL registered under RemittanceRestfulConfig and returns Retrofit's implementation of the
 * interface. Both clients share the Gson setup, so JSON handling is the same on both endpoints.
 */
package kudo.mobile.app.remittance.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.remittance.service.RemittanceCallAdapterFactory;
import kudo.mobile.app.remittance.service.RemittanceInquiryApi;
import kudo.mobile.app.remittance.service.RemittanceRestfulConfig;
import kudo.mobile.app.rest.EndpointRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideTutorialApiFactory implements Factory<RemittanceInquiryApi> {

  private final RemittanceModule module;
  private final Provider<EndpointRegistry> clientProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * tutorialItemProvider supplies the RemittanceCallAdapterFactory, which decides which return
   * types RemittanceInquiryApi methods may declare.
   */
  private final Provider<RemittanceCallAdapterFactory> tutorialItemProvider;

  private ProvideTutorialApiFactory(RemittanceModule module,
      Provider<EndpointRegistry> clientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider, Provider<RemittanceCallAdapterFactory> tutorialItemProvider) {

    this.module = module;
    this.clientProvider = clientProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
    this.tutorialItemProvider = tutorialItemProvider;
  }

  public static ProvideTutorialApiFactory create(RemittanceModule module,
      Provider<EndpointRegistry> clientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider, Provider<RemittanceCallAdapterFactory> tutorialItemProvider) {

    return new ProvideTutorialApiFactory(module, clientProvider, okHttpProvider, gsonProvider,
        tutorialItemProvider);
  }

  @Override
  public RemittanceInquiryApi get() {

    // Each provider is called once per get, so the shared HTTP client and Gson instance depend on
    // how those providers are scoped.
    EndpointRegistry endpointRegistry = clientProvider.get();
    OkHttpClient okHttpClient = okHttpProvider.get();
    Gson gson = gsonProvider.get();
    RemittanceCallAdapterFactory tutorialItemCallAdapterFactory = tutorialItemProvider.get();

    // The base URL comes from the RemittanceRestfulConfig entry, not RemittanceRestConfig, so the
    // two APIs can target different hosts; Retrofit requires it to end in a slash.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(endpointRegistry.getEndpoint(RemittanceRestfulConfig.class).buildUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(tutorialItemCallAdapterFactory)
        .build();

    // A new Retrofit instance and interface proxy are created on every get call.
    return Preconditions
        .checkNotNull(retrofit.create(RemittanceInquiryApi.class),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
