/*
 * Fills a WelcomeScreenActivity with its dependencies. The view-model factory and fragment
 * injector go in through the base activity's injector helpers, and then a ScreenNavigator is
 * assigned to the activity's navigator field. Each provider is queried again on every
 * injectMembers call.
 */
package kudo.mobile.sdk.grovo.features.welcome;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;

public final class WelcomeScreenMembersInjector implements MembersInjector<WelcomeScreenActivity> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<DispatchingAndroidInjector<Fragment>> androidInjector;

  private Provider<ScreenNavigator> navigator;

  @Override
  public void injectMembers(WelcomeScreenActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, androidInjector.get());
    injectNavigator(instance, navigator.get());
  }

  public static void injectNavigator(WelcomeScreenActivity instance, ScreenNavigator navigator) {
    // Assigns to a package-private field, which is why this injector sits in the activity's
    // package.
    instance.navigator = navigator;
  }
}
