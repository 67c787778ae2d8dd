/*
 * Declares the Dagger Android injector for SppMigrationConfirmationActivity, plus a nested
 * abstract builder that follows AndroidInjector.Builder's seed-then-build sequence for it.
 */
package kudo.mobile.app.wallet.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.migration.SppMigrationConfirmationActivity;

public abstract class SppMigrationConfirmationActivitySubcomponentModule {

  public interface Subcomponent extends AndroidInjector<SppMigrationConfirmationActivity> {
    abstract class SubcomponentBuilder extends AndroidInjector.Builder<SppMigrationConfirmationActivity> {

    }
  }

}
