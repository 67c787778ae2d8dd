package kudo.mobile.app.product.utility.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.product.utility.api.UtilityApi;
import kudo.mobile.app.product.utility.api.UtilityRestService;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger factory for UtilityApi. Every get() reads all four providers again and builds a new
 * Retrofit instance, so nothing is cached here.
 */
public final class UtilityRetrofitFactory implements Factory<UtilityApi> {
  private final UtilityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointRegistry> restProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Gson> gsonProvider;

  private UtilityRetrofitFactory(UtilityModule module,
                                 Provider<Context> contextProvider,
                                 Provider<EndpointRegistry> restProvider,
                                 Provider<OkHttpClient> okHttpProvider,
                                 Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restProvider = restProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UtilityApi get() {
    // The providers are read in this order: context, endpoint registry, HTTP client, Gson.
    return provideUtilityApi(contextProvider.get(), restProvider.get(), okHttpProvider.get(), gsonProvider.get());
  }

  public static UtilityRetrofitFactory create(UtilityModule module,
                                             Provider<Context> contextProvider,
                                             Provider<EndpointRegistry> restProvider,
                                             Provider<OkHttpClient> okHttpProvider,
                                             Provider<Gson> gsonProvider) {
    return new UtilityRetrofitFactory(module, contextProvider, restProvider, okHttpProvider, gsonProvider);
  }

  // Builds the utility API against the base URL registered for the utility endpoint.
  public static UtilityApi provideUtilityApi(Context context,
                                             EndpointRegistry registry,
                                             OkHttpClient okHttpClient,
                                             Gson gson) {
    // The base URL is whatever the registry returns for UtilityRestService. Retrofit rejects a null
    // URL and a URL whose path does not end in a slash, so a bad registry entry fails here rather
    // than at the first request. The given Gson instance handles bodies and the given OkHttp
    // client carries every call.
    return Preconditions.checkNotNull(new Retrofit.Builder()
            .baseUrl(registry.getEndpoint(UtilityRestService.class).buildUrl())
            .addCallAdapterFactory(new MessageCallAdapterFactory(context))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(UtilityApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
