/*
 * Factory whose get builds a new AppExecutors on every call, while create always returns the same
 * shared factory instance.
 */
package kudo.mobile.sdk.grovo.repository;

import dagger.internal.Factory;

public final class AppExecutors_Factory implements Factory {
  private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

  @Override
  public final Object get() {
    return new AppExecutors();
  }

  public static AppExecutors_Factory create() {
    return INSTANCE;
  }
}
