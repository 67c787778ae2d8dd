/*
 * Injects a WalletEarningFragment's fields: the view model factory, then the tag, then the
 * analytics tracker, each fetched from its provider on every call.
 */
package kudo.mobile.app.wallet.menu;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.base.FragmentMembersInjector;

public final class WalletEarningFragmentMembersInjector implements MembersInjector<WalletEarningFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<String> tagProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public void injectMembers(WalletEarningFragment instance) {
    // Base-class members are injected before the fragment's own tracker.
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());

    KudoBaseFragmentMembersInjector.injectTag(instance, tagProvider.get());

    WalletEarningFragmentMembersInjector.injectAnalyticsTracker(instance,analyticsTrackerProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires this class to share the fragment's
   * package.
   */
  public static void injectAnalyticsTracker(WalletEarningFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
