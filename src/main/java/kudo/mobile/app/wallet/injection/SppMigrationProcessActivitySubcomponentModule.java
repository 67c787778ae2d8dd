/*
 * Declares the Dagger Android injector for SppMigrationProcessActivity, plus a nested abstract
 * builder that follows AndroidInjector.Builder's seed-then-build sequence.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.migration.SppMigrationProcessActivity;

public abstract class SppMigrationProcessActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<SppMigrationProcessActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<SppMigrationProcessActivity> {

    }
  }

}
