/*
 * Declares a Dagger Android subcomponent that injects OngoingItemDetailActivity, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailActivity;

@Module(subcomponents = {
    OngoingItemDetailActivityModule.OngoingItemDetailActivitySubcomponent.class
})
public abstract class OngoingItemDetailActivityModule {

  @Subcomponent
  public interface OngoingItemDetailActivitySubcomponent
      extends AndroidInjector<OngoingItemDetailActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class OngoingItemDetailActivitySubcomponentBuilder
        extends AndroidInjector.Builder<OngoingItemDetailActivity> {

    }
  }
}
