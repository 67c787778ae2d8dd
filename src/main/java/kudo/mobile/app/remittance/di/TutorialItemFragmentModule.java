/*
 * Declares the subcomponent and builder through which each tutorial page fragment gets its
 * dependencies injected.
 */
package kudo.mobile.app.remittance.di;

import dagger.android.AndroidInjector;

import kudo.mobile.app.remittance.screen.tutorial.tutorialitem.RemittanceTutorialItemFragment;

public abstract class TutorialItemFragmentModule {

  public interface RemittanceTutorialItemSubcomponent
      extends AndroidInjector<RemittanceTutorialItemFragment> {

    abstract class Builder extends AndroidInjector.Builder<RemittanceTutorialItemFragment> {

    }
  }
}
