/*
 * Declares a Dagger subcomponent whose AndroidInjector fills the @Inject members of
 * DriverSuccessRegistrationActivity; the module only registers the subcomponent and provides no
 * bindings.
 */
package kudo.mobile.app.driveronboarding.di;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kudo.mobile.app.driveronboarding.form.DriverSuccessRegistrationActivity;

@Module(subcomponents = DriverSuccessRegistrationActivityModule.DriverSuccessRegistrationActivitySubcomponent.class)
public abstract class DriverSuccessRegistrationActivityModule {

  @Subcomponent
  public interface DriverSuccessRegistrationActivitySubcomponent
      extends AndroidInjector<DriverSuccessRegistrationActivity> {
    /**
     * Extending AndroidInjector.Builder lets dagger.android seed the activity before building the
     * injector.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DriverSuccessRegistrationActivity> {

    }
  }
}
