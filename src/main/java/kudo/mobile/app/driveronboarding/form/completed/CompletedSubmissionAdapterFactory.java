/*
 * Dagger factory for CompletedSubmissionAdapter: create wraps the list module, and each get call
 * builds a new adapter.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompletedSubmissionAdapterFactory implements Factory<CompletedSubmissionAdapter> {
  private final CompletedSubmissionListModule module;

  private CompletedSubmissionAdapterFactory(CompletedSubmissionListModule module) {
    this.module = module;
  }

  public static CompletedSubmissionAdapterFactory create(CompletedSubmissionListModule module) {
    return new CompletedSubmissionAdapterFactory(module);
  }

  @Override
  public CompletedSubmissionAdapter get() {
    // The null check enforces the non-null contract of a @Provides method; a freshly constructed
    // adapter always passes it.
    return Preconditions.checkNotNull(new CompletedSubmissionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
