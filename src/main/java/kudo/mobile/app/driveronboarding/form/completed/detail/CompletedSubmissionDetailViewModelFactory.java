/*
 * Dagger factory that builds a new CompletedSubmissionDetailViewModel on each get, taking the
 * repository from its provider at that moment; create is the only way to construct it because the
 * constructor is private.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.driveronboarding.factory.CompletedSubmissionRepository;

public final class CompletedSubmissionDetailViewModelFactory implements Factory {
  private final Provider<CompletedSubmissionRepository> completedSubmissionRepositoryProvider;

  private CompletedSubmissionDetailViewModelFactory(
      Provider<CompletedSubmissionRepository> completedSubmissionRepositoryProvider) {
    this.completedSubmissionRepositoryProvider = completedSubmissionRepositoryProvider;
  }

  public static CompletedSubmissionDetailViewModelFactory create(
      Provider<CompletedSubmissionRepository> completedSubmissionRepositoryProvider) {
    return new CompletedSubmissionDetailViewModelFactory(completedSubmissionRepositoryProvider);
  }

  @Override
  public Object get() {
    // The provider is asked on every call, so which repository instance arrives depends on how the
    // provider is scoped.
    return new CompletedSubmissionDetailViewModel(completedSubmissionRepositoryProvider.get());
  }
}
