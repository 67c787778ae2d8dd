/*
 * Declares the Dagger AndroidInjector type for FinanceApplicationCompletedActivity, with a nested
 * abstract builder; the outer class has no members.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity;

public abstract class CompletedApplicationModule {

  public interface Builder extends AndroidInjector<FinanceApplicationCompletedActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceApplicationCompletedActivity> {

    }
  }
}
