/*
 * Builds the OrderApi Retrofit client for Dagger, using the registry's endpoint for
 * OrderCoreApiConfig as its base URL. Unlike the signature API factory, it adapts calls with a
 * MessageCallAdapterFactory created from the injected context. Each get() builds a new adapter,
 * Retrofit instance and proxy.
 */
package kudo.mobile.app.ordercore.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.ordercore.api.OrderApi;
import kudo.mobile.app.ordercore.api.OrderCoreApiConfig;
import kudo.mobile.app.rest.MessageCallAdapterFactory;
import kudo.mobile.app.rest.EndpointRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideOrderStatusApiFactory implements Factory<OrderApi> {
  private final OrderModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointRegistry> apiClientProvider;
  private final Provider<OkHttpClient> okHttpProvider;
  private final Provider<Gson> gsonProvider;

  private ProvideOrderStatusApiFactory(OrderModule module, Provider<Context> contextProvider,
      Provider<EndpointRegistry> apiClientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.okHttpProvider = okHttpProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ProvideOrderStatusApiFactory create(OrderModule module, Provider<Context> contextProvider,
      Provider<EndpointRegistry> apiClientProvider, Provider<OkHttpClient> okHttpProvider,
      Provider<Gson> gsonProvider) {
    return new ProvideOrderStatusApiFactory(module, contextProvider, apiClientProvider, okHttpProvider, gsonProvider);
  }

  @Override public final OrderApi get() {
    // The context is used only to construct the call adapter factory.
    Context context = contextProvider.get();
    EndpointRegistry apiClient = apiClientProvider.get();
    OkHttpClient okHttp = okHttpProvider.get();
    Gson gson = gsonProvider.get();
    // Retrofit rejects a base URL that does not parse or whose path lacks a trailing slash, so a
    // bad registry entry fails here at injection time. Adding the call adapter before the
    // converter changes neither, because Retrofit keeps them in separate lists.
    return Preconditions.checkNotNull(
        new Retrofit.Builder().baseUrl(apiClient.getEndpoint(OrderCoreApiConfig.class).buildUrl())
            .addCallAdapterFactory(new MessageCallAdapterFactory(context))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttp)
            .build()
            .create(OrderApi.class),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
