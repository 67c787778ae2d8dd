/*
 * Dagger factory that builds a new RemittanceSettings from the provided Context on each get call;
 * since the constructor is private, create is the only way to obtain the factory.
 */
package kudo.mobile.app.remittance.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemittanceSettingsFactory implements Factory<RemittanceSettings> {

  private final Provider<Context> provider;

  private RemittanceSettingsFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static RemittanceSettingsFactory create(Provider<Context> provider) {
    return new RemittanceSettingsFactory(provider);
  }

  @Override
  public RemittanceSettings get() {
    return new RemittanceSettings(provider.get());
  }
}
