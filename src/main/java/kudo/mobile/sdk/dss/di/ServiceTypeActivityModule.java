/*
 * Declares a Dagger Android subcomponent that injects ServiceTypeSelectionFragment, listed in the
 * module so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.servicetype.ServiceTypeSelectionFragment;

@Module(subcomponents = ServiceTypeActivityModule.ServiceTypeActivitySubcomponent.class)
public abstract class ServiceTypeActivityModule {

  @Subcomponent
  public interface ServiceTypeActivitySubcomponent
      extends AndroidInjector<ServiceTypeSelectionFragment> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class ServiceTypeActivitySubcomponentBuilder 
        extends AndroidInjector.Builder<ServiceTypeSelectionFragment> {
    }
  }
}
