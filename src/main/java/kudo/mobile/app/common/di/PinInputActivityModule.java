/*
 * Declares the Dagger Android injector subcomponent for PinInputActivity together with the builder
 * type Dagger uses to create it.
 */
package kudo.mobile.app.common.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.pin.PinInputActivity;

public abstract class PinInputActivityModule {

  public interface PinInputActivitySubcomponent extends AndroidInjector<PinInputActivity> {

    abstract class PinInputActivitySubcomponentBuilder extends AndroidInjector.Builder<PinInputActivity> {
    }
  }
}
