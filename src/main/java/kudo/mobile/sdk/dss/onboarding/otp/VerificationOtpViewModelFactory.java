/*
 * Dagger factory that builds a new VerificationOtpViewModel on every get, taking the repository
 * from the provider at that moment. Instances of the factory are made only through create.
 */
package kudo.mobile.sdk.dss.onboarding.otp;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.sdk.dss.repository.DssRepository;

public final class VerificationOtpViewModelFactory implements Factory<VerificationOtpViewModel> {

  private final Provider<DssRepository> repositoryProvider;

  private VerificationOtpViewModelFactory(Provider<DssRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VerificationOtpViewModelFactory create(
      Provider<DssRepository> repositoryProvider) {
    return new VerificationOtpViewModelFactory(repositoryProvider);
  }

  /**
   * Nothing is cached, so each call returns a separate view model.
   */
  @Override public VerificationOtpViewModel get() {
    return new VerificationOtpViewModel(repositoryProvider.get());
  }
}
