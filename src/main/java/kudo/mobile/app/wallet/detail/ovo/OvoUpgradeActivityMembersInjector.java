/*
 * Fills an OvoUpgradeActivity's injected fields from providers: first the base view-model factory,
 * fragment injector, user role and navigator, then this screen's adapter and analytics tracker.
 * injectMembers must run before onCreate, because onCreate reads adapter and analytics directly.
 * Each static inject method sets one field for callers that already hold the value.
 */
package kudo.mobile.app.wallet.detail.ovo;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class OvoUpgradeActivityMembersInjector
		implements MembersInjector<OvoUpgradeActivity> {

	private Provider<ViewModelProvider.Factory> viewModelFactory;

	private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

	private Provider<UserRole> sessionProvider;

	private Provider<AnalyticsTracker> analyticsProvider;

	private Provider<OvoDetailAdapter> adapterProvider;

	private Provider<Navigator> appProvider;

	@Override
	public final void injectMembers(final OvoUpgradeActivity instance) {
		BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
		// The user role goes in as its Provider and is not resolved here, unlike the other
		// injected values.
		KudoBaseActivityMembersInjector.injectUserType(instance, sessionProvider);
		KudoBaseActivityMembersInjector.injectNavigator(instance, appProvider.get());
		instance.adapter = adapterProvider.get();
		instance.analytics = analyticsProvider.get();
	}

	public static void injectAdapter(OvoUpgradeActivity instance,
			OvoDetailAdapter adapter) {
		instance.adapter = adapter;
	}

	public static void injectAnalytics(OvoUpgradeActivity instance,
			AnalyticsTracker analytics) {
		instance.analytics = analytics;
	}

}
