/*
 * Dagger factory for RemittanceCallAdapterFactory. create keeps the Context and Gson providers,
 * and each get builds a new adapter factory from their current values.
 */
package kudo.mobile.app.remittance.service;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemittanceCallAdapterFactoryProvider implements Factory {

  private final Provider<Context> context;
  private final Provider<Gson> gson;

  private RemittanceCallAdapterFactoryProvider(
      Provider<Context> context, Provider<Gson> gson) {
    this.context = context;
    this.gson = gson;
  }

  @Override
  public final Object get() {
    return new RemittanceCallAdapterFactory(context.get(), gson.get());
  }

  public static RemittanceCallAdapterFactoryProvider create(
      Provider<Context> context, Provider<Gson> gson) {
    return new RemittanceCallAdapterFactoryProvider(context, gson);
  }
}
