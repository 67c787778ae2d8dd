package kudo.mobile.app.onboarding.createpin;

import dagger.android.AndroidInjector;

public abstract class PinReadyFragmentModule {

  /** This is where you can declare dependencies for your {@link PinReadyFragment} */
  public interface PinReadyFragmentSubcomponent extends AndroidInjector<PinReadyFragment> {
    /**
     * Builder for the PinReadyFragment subcomponent; it declares nothing beyond
     * AndroidInjector.Builder.
     */
    abstract class Builder extends AndroidInjector.Builder<PinReadyFragment> {
    }
  }
}
