/*
 * Declares a Dagger Android subcomponent that injects CitySelectionFragment, listed in the module
 * so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionFragment;

@Module(subcomponents = CitySelectionActivityModule.CitySelectionActivitySubcomponent.class)
public abstract class CitySelectionActivityModule {

  @Subcomponent
  public interface CitySelectionActivitySubcomponent
      extends AndroidInjector<CitySelectionFragment> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class CitySelectionActivitySubcomponentBuilder
        extends AndroidInjector.Builder<CitySelectionFragment> {
    }
  }
}
