/*
 * Declares a Dagger Android subcomponent that injects ShortFormRegistrationActivity, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.ShortFormRegistrationActivity;

@Module(
    subcomponents = ShortFormRegistrationActivityModule.ShortFormRegistrationActivitySubcomponent.class
)
public abstract class ShortFormRegistrationActivityModule {

  @Subcomponent
  public interface ShortFormRegistrationActivitySubcomponent
      extends AndroidInjector<ShortFormRegistrationActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class ShortFormRegistrationActivitySubcomponentBuilder
        extends AndroidInjector.Builder<ShortFormRegistrationActivity> {

    }
  }
}
