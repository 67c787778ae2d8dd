/*
 * Declares the Dagger AndroidInjector for FinanceServiceMenuActivity, together with its nested
 * abstract builder class.
 */
package kudo.mobile.app.finance.injection;

import dagger.android.AndroidInjector;

import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivity;

public abstract class ServiceMenuModule {

  public interface Builder extends AndroidInjector<FinanceServiceMenuActivity> {

    abstract class Subcomponent
        extends AndroidInjector.Builder<FinanceServiceMenuActivity> {

    }
  }
}
