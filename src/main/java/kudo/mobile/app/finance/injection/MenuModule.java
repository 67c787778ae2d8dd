/*
 * Declares the Dagger AndroidInjector for FinanceMenuActivity, with its nested abstract builder
 * class.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.menu.FinanceMenuActivity;

public abstract class MenuModule {

  public interface Builder extends AndroidInjector<FinanceMenuActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceMenuActivity> {

    }
  }
}
