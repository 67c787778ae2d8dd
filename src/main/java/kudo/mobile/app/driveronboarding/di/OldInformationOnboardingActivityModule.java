/*
 * Declares a Dagger subcomponent whose AndroidInjector fills the @Inject members of
 * OldInformationOnboardingActivity; the module only registers the subcomponent and provides no
 * bindings.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.app.driveronboarding.form.olddap.OldInformationOnboardingActivity;

@Module(subcomponents = OldInformationOnboardingActivityModule.OldInformationOnboardingActivitySubcomponent.class)
public abstract class OldInformationOnboardingActivityModule {

  @Subcomponent
  public interface OldInformationOnboardingActivitySubcomponent extends
      AndroidInjector<OldInformationOnboardingActivity> {
    /**
     * Extending AndroidInjector.Builder lets dagger.android seed the activity before building the
     * injector.
     */
    @Subcomponent.Builder
    abstract class Builder
        extends AndroidInjector.Builder<OldInformationOnboardingActivity> {

    }
  }
}
