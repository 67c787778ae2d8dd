/*
 * This Dagger Factory builds a new LiveDataCallAdapterFactory on each get() call, pulling the
 * Context, Gson, preferences and Navigator from their providers at that moment. Instances come
 * only through create(), because the constructor is private.
 */
package kudo.mobile.app.billpay.api.livedata;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.billpay.data.BillpayPreferences;
import kudo.mobile.app.common.repository.Navigator;

public final class LiveDataCallAdapterFactory_Factory
    implements Factory<LiveDataCallAdapterFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<BillpayPreferences> billPayStoreProvider;
  private final Provider<Navigator> commonStoreProvider;

  /**
   * The constructor only stores the providers and queries none of them before get().
   */
  private LiveDataCallAdapterFactory_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<BillpayPreferences> billPayStoreProvider, Provider<Navigator> commonStoreProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.billPayStoreProvider = billPayStoreProvider;
    this.commonStoreProvider = commonStoreProvider;
  }

  @Override
  public final LiveDataCallAdapterFactory get() {
    // No instance is cached here, so each call returns a distinct LiveDataCallAdapterFactory.
    return new LiveDataCallAdapterFactory(
        contextProvider.get(), gsonProvider.get(), billPayStoreProvider.get(), commonStoreProvider.get());
  }

  /**
   * Wraps the four providers in this order without calling any of them.
   */
  public static LiveDataCallAdapterFactory_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<BillpayPreferences> billPayStoreProvider, Provider<Navigator> commonStoreProvider) {
    return new LiveDataCallAdapterFactory_Factory(contextProvider, gsonProvider, billPayStoreProvider, commonStoreProvider);
  }
}
