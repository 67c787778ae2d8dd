/*
 * Dagger factory for the list view model. Each get call builds a new
 * CompletedSubmissionListViewModel around the repository that repositoryProvider returns at that
 * moment.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.driveronboarding.factory.CompletedSubmissionRepository;

public final class CompletedSubmissionListViewModelFactory implements Factory<CompletedSubmissionListViewModel> {
  private final Provider<CompletedSubmissionRepository> repositoryProvider;

  private CompletedSubmissionListViewModelFactory(
      Provider<CompletedSubmissionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CompletedSubmissionListViewModelFactory create(
      Provider<CompletedSubmissionRepository> repositoryProvider) {
    return new CompletedSubmissionListViewModelFactory(repositoryProvider);
  }

  @Override
  public CompletedSubmissionListViewModel get() {
    // The repository is looked up on every call rather than cached in this factory.
    CompletedSubmissionListViewModel instance = new CompletedSubmissionListViewModel(repositoryProvider.get());
    return instance;
  }
}
