/*
 * Dagger members injector for FirstLoginActivity. injectMembers takes a
 * DispatchingAndroidInjector<Fragment> from the provider on every call and passes it to the static
 * injectFragmentInjector. That method writes the activity's package-visible fragmentInjector field
 * and can also be called on its own.
 */
package kudo.mobile.app.onboarding.login;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FirstLoginActivityMembersInjector implements MembersInjector<FirstLoginActivity> {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public FirstLoginActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public final void injectMembers(FirstLoginActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(FirstLoginActivity instance,
      DispatchingAndroidInjector<Fragment>
      fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
