/*
 * Fills in the dependencies of PhoneScreenActivity: the view model factory and fragment injector
 * through the shared base-activity injector, then the router used to open the contact form.
 */
package kudo.mobile.sdk.grovo.features.phone;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;

public final class PhoneScreenMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private Provider<ScreenNavigator> routerProvider;
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public static void injectRouter(PhoneScreenActivity instance, ScreenNavigator router) {
    // Sets only the router, for callers that inject that one field.
    instance.router = router;
  }

  @Override public final void injectMembers(Object instance) {
    PhoneScreenActivity activity = (PhoneScreenActivity) instance;
    // Base-activity fields are injected before the screen's own router, each value taken fresh
    // from its provider.
    BaseActivity_MembersInjector.injectViewModelFactory(activity,
        viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(activity,
        fragmentInjectorProvider.get());
    activity.router = routerProvider.get();
  }
}
