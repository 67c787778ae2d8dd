/*
 * Declares the Dagger AndroidInjector for FinanceFormActivity, with its nested abstract builder
 * class.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.form.FinanceFormActivity;

public abstract class FormModule {

  public interface Builder extends AndroidInjector<FinanceFormActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceFormActivity> {

    }
  }
}
