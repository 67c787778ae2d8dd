/*
 * Supplies the SafetyNet API key as a String by reading the safetynet_api_key string resource
 * through the provided Context on each get() call. This is the kind of String that
 * AttestationCheckFactory takes as its key. A missing resource makes getString throw rather than
 * return null.
 */
package kudo.mobile.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.R;

public final class SafetyNetApiKeyFactory implements Factory<String> {
  private final AppComponentHolder module;

  private final Provider<Context> contextProvider;

  private SafetyNetApiKeyFactory(AppComponentHolder module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(contextProvider.get().getString(R.string.safetynet_api_key), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SafetyNetApiKeyFactory create(AppComponentHolder module,
      Provider<Context> contextProvider) {
    return new SafetyNetApiKeyFactory(module, contextProvider);
  }
}
