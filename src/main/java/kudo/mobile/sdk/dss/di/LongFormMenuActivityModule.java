/*
 * Declares a Dagger Android subcomponent that injects LongFormMenuActivity, listed in the module
 * so a parent component can install it.
 */
package kudo.mobile.sdk.dss.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;

@Module(subcomponents = LongFormMenuActivityModule.LongFormMenuActivitySubcomponent.class)
public abstract class LongFormMenuActivityModule {
  
  @Subcomponent
  public interface LongFormMenuActivitySubcomponent extends AndroidInjector<LongFormMenuActivity> {

    /**
     * Empty builder; seeding the instance and building come from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class LongFormMenuActivitySubcomponentBuilder 
        extends AndroidInjector.Builder<LongFormMenuActivity> {

    }
  }
}
