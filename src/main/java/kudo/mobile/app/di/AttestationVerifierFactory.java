/*
 * Provides an AttestationVerifier by building a new AttestationVerifierImpl, which takes no
 * dependencies, on every get() call. This is the verifier type AttestationCheckFactory takes
 * through its provider.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.antiabuse.sncb.AttestationVerifier;
import kudo.mobile.antiabuse.sncb.AttestationVerifierImpl;

public final class AttestationVerifierFactory implements Factory<AttestationVerifier> {
  private final AppComponentHolder module;

  private AttestationVerifierFactory(AppComponentHolder module) {
    this.module = module;
  }

  @Override
  public AttestationVerifier get() {
    return Preconditions.checkNotNull(new AttestationVerifierImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AttestationVerifierFactory create(AppComponentHolder module) {
    return new AttestationVerifierFactory(module);
  }
}
