/*
 * Supplies a new ScreenNavigatorImpl, typed as ScreenNavigator, on every get(). The factory holds
 * no state, so create() hands out one shared static instance.
 */
package kudo.mobile.sdk.grovo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.ScreenNavigatorImpl;

public final class ConfigFactory implements Factory {
  private static final ConfigFactory instance = new ConfigFactory();

  public static ConfigFactory create() {
    return instance;
  }

  @Override public final Object get() {
    return Preconditions.<ScreenNavigator>checkNotNull(new ScreenNavigatorImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
