/*
 * Declares the Dagger AndroidInjector subcomponent for PulsaMenuActivity and the abstract builder
 * type that creates it. The module class itself declares no members.
 */
package kudo.mobile.app.product.pulsa.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.pulsa.PulsaMenuActivity;

public abstract class PulsaMenuActivityModule {

  public interface PulsaMenuActivitySubcomponent extends AndroidInjector<PulsaMenuActivity> {
    abstract class PulsaMenuActivitySubcomponentBuilder extends AndroidInjector.Builder<PulsaMenuActivity> {
    }

  }
}
