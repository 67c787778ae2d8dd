/*
 * Declares a Dagger Android subcomponent that injects ListCitySelectionActivity, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionActivity;

@Module(subcomponents = ListCitySelectionActivityModule.ListCitySelectionActivitySubcomponent.class)
public abstract class ListCitySelectionActivityModule {

  @Subcomponent
  public interface ListCitySelectionActivitySubcomponent
      extends AndroidInjector<ListCitySelectionActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class ListCitySelectionActivitySubcomponentBuilder 
        extends AndroidInjector.Builder<ListCitySelectionActivity> {
    }
  }
}
