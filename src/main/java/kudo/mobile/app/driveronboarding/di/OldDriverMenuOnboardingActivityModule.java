/*
 * Declares a Dagger subcomponent whose AndroidInjector fills the @Inject members of
 * OldDriverMenuOnboardingActivity; the module only registers the subcomponent and provides no
 * bindings.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.app.driveronboarding.form.olddap.OldDriverMenuOnboardingActivity;

@Module(subcomponents = OldDriverMenuOnboardingActivityModule.OldDriverMenuOnboardingActivitySubcomponent.class)
public abstract class OldDriverMenuOnboardingActivityModule {

  @Subcomponent
  public interface OldDriverMenuOnboardingActivitySubcomponent extends
      AndroidInjector<OldDriverMenuOnboardingActivity> {
    /**
     * Extending AndroidInjector.Builder lets dagger.android seed the activity before building the
     * injector.
     */
    @Subcomponent.Builder
    abstract class Builder
        extends AndroidInjector.Builder<OldDriverMenuOnboardingActivity> {

    }
  }
}
