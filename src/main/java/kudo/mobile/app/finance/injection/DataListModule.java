/*
 * Declares the Dagger AndroidInjector for FinanceDataListActivity, together with its nested
 * abstract builder class.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.datalist.FinanceDataListActivity;

public abstract class DataListModule {

  public interface Builder extends AndroidInjector<FinanceDataListActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceDataListActivity> {

    }
  }
}
