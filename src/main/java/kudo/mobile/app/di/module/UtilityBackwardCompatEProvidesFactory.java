/*
 * Supplies the UtilityHistoryDao binding as a UtilityProductStorage built on an Android Context
 * from an injected provider; it is the only factory here that takes a plain Context rather than
 * the application. create stores the module and provider; get builds the storage and returns it
 * through Preconditions.checkNotNull.
 */
package kudo.mobile.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.UtilityProductStorage;
import kudo.mobile.app.product.utility.backwardcompatibility.UtilityHistoryDao;

public final class UtilityBackwardCompatEProvidesFactory implements Factory<UtilityHistoryDao> {
  private final AppProvidersModule module;

  /**
   * Supplies the Context each UtilityProductStorage is built on.
   */
  private final Provider<Context> contextProvider;

  private UtilityBackwardCompatEProvidesFactory(AppProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UtilityBackwardCompatEProvidesFactory create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new UtilityBackwardCompatEProvidesFactory(module, contextProvider);
  }

  @Override
  public UtilityHistoryDao get() {
    // The Context is fetched per call and a new UtilityProductStorage wraps it each time.
    return Preconditions.checkNotNull(
        new UtilityProductStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
