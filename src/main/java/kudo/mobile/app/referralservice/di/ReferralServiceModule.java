/*
 * Declares a Dagger subcomponent that injects ReferralServiceActivity, with a nested builder
 * extending AndroidInjector.Builder that creates it.
 */
package kudo.mobile.app.referralservice.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.referralservice.ReferralServiceActivity;

public abstract class ReferralServiceModule {

  /**
   * Injector for ReferralServiceActivity.
   */
  public interface ReferralServiceSubcomponent extends AndroidInjector<ReferralServiceActivity> {
    abstract class ReferralServiceSubcomponentBuilder extends AndroidInjector.Builder<ReferralServiceActivity> {

    }
  }
}
