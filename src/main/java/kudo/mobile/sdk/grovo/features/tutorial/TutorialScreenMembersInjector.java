/*
 * Fills a TutorialScreenActivity with its dependencies. The view-model factory and fragment
 * injector go in through the base activity's injector helpers, and then a ScreenNavigator is
 * placed in the activity's mRouter field. Every provider is queried anew on each injectMembers
 * call, so the values' lifetimes follow the providers' scoping.
 */
package kudo.mobile.sdk.grovo.features.tutorial;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;

public final class TutorialScreenMembersInjector implements MembersInjector<TutorialScreenActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<DispatchingAndroidInjector<Fragment>> androidInjector;

  private Provider<ScreenNavigator> navigator;

  @Override
  public void injectMembers(TutorialScreenActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, androidInjector.get());
    injectNavigator(instance, navigator.get());
  }

  public static void injectNavigator(TutorialScreenActivity instance, ScreenNavigator navigator) {
    // Direct field assignment, so mRouter must be visible from this package.
    instance.mRouter = navigator;
  }
}
