/*
 * Creates a SafetyNetClient with SafetyNet.getClient for the Context from its provider, calling it
 * afresh on each get(). This is the client type that AttestationCheckFactory passes into
 * SafetyNetAttestor. Which Context the provider yields, application or activity, decides what the
 * client is bound to.
 */
package kudo.mobile.app.di;

import android.content.Context;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SafetyNetClientFactory implements Factory<SafetyNetClient> {
  private final AppComponentHolder module;

  private final Provider<Context> contextProvider;

  private SafetyNetClientFactory(AppComponentHolder module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SafetyNetClient get() {
    return Preconditions.checkNotNull(SafetyNet.getClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SafetyNetClientFactory create(AppComponentHolder module,
      Provider<Context> contextProvider) {
    return new SafetyNetClientFactory(module, contextProvider);
  }
}
