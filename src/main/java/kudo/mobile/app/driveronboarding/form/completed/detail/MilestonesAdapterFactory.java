/*
 * Dagger factory that returns a new MilestonesAdapter on each get, passed through the non-null
 * check Dagger applies to @Provides results.
 */
package kudo.mobile.app.driveronboarding.form.completed.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MilestonesAdapterFactory implements Factory {
  private final CompletedSubmissionDetailModule module;

  private MilestonesAdapterFactory(CompletedSubmissionDetailModule module) {
    this.module = module;
  }

  /**
   * Only entry point, since the constructor is private.
   */
  public static MilestonesAdapterFactory create(CompletedSubmissionDetailModule module) {
    return new MilestonesAdapterFactory(module);
  }

  @Override
  public Object get() {
    return (MilestonesAdapter)
        Preconditions.checkNotNull(
            new MilestonesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
