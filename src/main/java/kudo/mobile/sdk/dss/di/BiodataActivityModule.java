/*
 * Declares a Dagger Android subcomponent that injects BiodataFragment, listed in the module so a
 * parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.biodata.BiodataFragment;

@Module(subcomponents = BiodataActivityModule.BiodataActivitySubcomponent.class)
public abstract class BiodataActivityModule {

  @Subcomponent
  public interface BiodataActivitySubcomponent extends AndroidInjector<BiodataFragment> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class BiodataActivitySubcomponentBuilder
        extends AndroidInjector.Builder<BiodataFragment> {

    }
  }
}
