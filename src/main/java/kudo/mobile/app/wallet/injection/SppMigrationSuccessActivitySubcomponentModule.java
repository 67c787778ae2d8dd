/*
 * Declares the Dagger Android injector for SppMigrationSuccessActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.migration.SppMigrationSuccessActivity;

public abstract class SppMigrationSuccessActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<SppMigrationSuccessActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<SppMigrationSuccessActivity> {

    }
  }

}
