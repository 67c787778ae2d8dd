/*
 * Assembles an AttestationCheck as a new SafetyNetAttestor from three provider-supplied parts: a
 * SafetyNetClient, an API key String and an AttestationVerifier. Each get() call pulls fresh
 * values from all three providers and builds a separate attestor. Any sharing between calls
 * therefore depends on what those providers return.
 */
package kudo.mobile.app.di;

import com.google.android.gms.safetynet.SafetyNetClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.antiabuse.AttestationCheck;
import kudo.mobile.antiabuse.SafetyNetAttestor;
import kudo.mobile.antiabuse.sncb.AttestationVerifier;

public final class AttestationCheckFactory implements Factory<AttestationCheck> {
  private final AppComponentHolder module;

  private final Provider<SafetyNetClient> safetyNetClientProvider;

  /**
   * Several factories in this package produce a plain String binding, so the provider passed in
   * here decides which string the attestor receives as its key.
   */
  private final Provider<String> apiKeyProvider;

  private final Provider<AttestationVerifier> verifierProvider;

  private AttestationCheckFactory(AppComponentHolder module,
      Provider<SafetyNetClient> safetyNetClientProvider,
      Provider<String> apiKeyProvider,
      Provider<AttestationVerifier> verifierProvider) {
    this.module = module;
    this.safetyNetClientProvider = safetyNetClientProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.verifierProvider = verifierProvider;
  }

  @Override
  public AttestationCheck get() {
    return Preconditions.checkNotNull(new SafetyNetAttestor(safetyNetClientProvider.get(), apiKeyProvider.get(), verifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AttestationCheckFactory create(AppComponentHolder module,
      Provider<SafetyNetClient> safetyNetClientProvider, Provider<String> apiKeyProvider,
      Provider<AttestationVerifier> verifierProvider) {
    return new AttestationCheckFactory(module, safetyNetClientProvider, apiKeyProvider, verifierProvider);
  }
}
