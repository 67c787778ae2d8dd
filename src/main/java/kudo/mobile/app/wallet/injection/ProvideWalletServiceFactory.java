/*
 * Dagger Factory that builds the Retrofit-backed WalletApi client. Unlike the Ovo service factory,
 * it takes its base URL from the registry's WalletRestConfigAlt entry. It also takes a Context
 * instead of an injected adapter and builds a MessageCallAdapterFactory from it. Every get()
 * resolves all four providers and constructs a new Retrofit and API proxy, so the result is never
 * reused by this class itself.
 */
package kudo.mobile.app.wallet.injection;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.MessageCallAdapterFactory;
import kudo.mobile.app.wallet.api.WalletRestConfigAlt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ProvideWalletServiceFactory implements Factory<kudo.mobile.app.wallet.api.WalletApi> {
  private final WalletModule walletModule;
  /**
   * Read once per get() and handed to a new MessageCallAdapterFactory, so every built service
   * carries the Context current at that call.
   */
  private final Provider<Context> contextProvider;
  private final Provider<EndpointRegistry> rClientProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  private ProvideWalletServiceFactory(WalletModule walletModule,
                                      Provider<Context> contextProvider,
                                      Provider<EndpointRegistry> rClientProvider,
                                      Provider<OkHttpClient> okHttpClientProvider,
                                      Provider<Gson> gsonProvider) {
    this.walletModule = walletModule;
    this.contextProvider = contextProvider;
    this.rClientProvider = rClientProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public kudo.mobile.app.wallet.api.WalletApi get() {
    Context context = contextProvider.get();
    // getEndpoint(WalletRestConfigAlt.class) is dereferenced directly with buildUrl(), so the
    // registry has to hold an endpoint for that class.
    EndpointRegistry rClient = rClientProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Gson gson = gsonProvider.get();
    // The converter is created from the injected Gson, so its configuration governs parsing. The
    // adapter built from context determines which return types WalletApi methods may declare.
    // Retrofit rejects a base URL whose path lacks a trailing '/'.
    return Preconditions.checkNotNull(
      new Retrofit.Builder()
        .baseUrl(rClient.getEndpoint(WalletRestConfigAlt.class).buildUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(new MessageCallAdapterFactory(context))
        .build()
        .create(kudo.mobile.app.wallet.api.WalletApi.class), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; the constructor is private and this forwards every provider to it
   * unchanged.
   */
  public static ProvideWalletServiceFactory create(WalletModule walletModule,
                                                   Provider<Context> contextProvider,
                                                   Provider<EndpointRegistry> rClientProvider,
                                                   Provider<OkHttpClient> okHttpClientProvider,
                                                   Provider<Gson> gsonProvider) {
    return new ProvideWalletServiceFactory(walletModule,
                                           contextProvider, rClientProvider, okHttpClientProvider, gsonProvider);
  }
}
