/*
 * Dagger factory that makes a new SalesPerformanceGate on each get, taking AppPrefs from its
 * provider at that call rather than when the factory is created.
 */
package kudo.mobile.app.bridge;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.prefs.AppPrefs;

public final class SalesPerformanceGateFactory implements Factory {

  private final Provider<AppPrefs> preferencesProvider;

  /**
   * Private, so construction goes through create.
   */
  private SalesPerformanceGateFactory(final Provider<AppPrefs> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SalesPerformanceGateFactory create(final Provider<AppPrefs> preferencesProvider) {
    return new SalesPerformanceGateFactory(preferencesProvider);
  }

  @Override
  public final Object get() {
    final AppPrefs preferences = preferencesProvider.get();
    return new SalesPerformanceGate(preferences);
  }
}
