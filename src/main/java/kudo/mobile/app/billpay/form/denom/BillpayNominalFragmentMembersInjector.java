/*
 * Injects the nominal fragment: the view model factory and tag go through the shared base
 * injectors, then the analytics tracker the fragment uses for its selection and change events.
 */
package kudo.mobile.app.billpay.form.denom;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseFragmentMembersInjector;
import kudo.mobile.base.FragmentMembersInjector;

public final class BillpayNominalFragmentMembersInjector implements MembersInjector<BillpayNominalFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<String> titleProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Each provider is asked once per injection; analytics must be set before the first click is
   * tracked.
   */
  @Override
  public void injectMembers(BillpayNominalFragment instance) {
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    KudoBaseFragmentMembersInjector.injectTag(instance, titleProvider.get());
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets only the analytics tracker.
   */
  public static void injectAnalytics(BillpayNominalFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
