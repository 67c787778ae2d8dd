/*
 * Declares a Dagger Android subcomponent that injects OngoingSubmissionListActivity, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListActivity;

@Module(subcomponents = {
    OngoingSubmissionListActivityModule.OngoingSubmissionListActivitySubcomponent.class
})
public abstract class OngoingSubmissionListActivityModule {

  @Subcomponent
  public interface OngoingSubmissionListActivitySubcomponent
      extends AndroidInjector<OngoingSubmissionListActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class OngoingSubmissionListActivitySubcomponentBuilder
        extends AndroidInjector.Builder<OngoingSubmissionListActivity> {

    }
  }
}
