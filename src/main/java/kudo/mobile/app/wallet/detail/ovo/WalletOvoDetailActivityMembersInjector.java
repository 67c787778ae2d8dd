/*
 * Fills a WalletOvoDetailActivity's injected fields. It sets the base-class view-model factory,
 * fragment injector, user role and navigator, then the wallet adapter, analytics tracker, user
 * status source and wallet preferences. injectMembers has to run before onCreate, which uses
 * adapter and analytics without null checks, and before any upgrade click reads userStatusProvider
 * or walletNavigator. Each static inject method sets one field for callers that already hold the
 * value.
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
import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.wallet.WalletPreferences;
import kudo.mobile.app.wallet.detail.WalletDetailAdapter;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class WalletOvoDetailActivityMembersInjector
		implements MembersInjector<WalletOvoDetailActivity> {

	private Provider<ViewModelProvider.Factory> viewModelFactory;

	private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

	private Provider<UserRole> sessionProvider;

	private Provider<AnalyticsTracker> analyticsProvider;

	private Provider<CounterSource> userStatusProvider;

	private Provider<WalletPreferences> walletNavigatorProvider;

	private Provider<WalletDetailAdapter> walletAdapterProvider;

	private Provider<Navigator> appProvider;

	@Override
	public final void injectMembers(final WalletOvoDetailActivity instance) {
		BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
		// The user role goes in as its Provider and is not resolved here, unlike the other values.
		KudoBaseActivityMembersInjector.injectUserType(instance, sessionProvider);
		KudoBaseActivityMembersInjector.injectNavigator(instance, appProvider.get());
		// Each provider's get is called once per injection, and the activity keeps the returned
		// instance in its field.
		instance.adapter = walletAdapterProvider.get();
		instance.analytics = analyticsProvider.get();
		instance.userStatusProvider = userStatusProvider.get();
		instance.walletNavigator = walletNavigatorProvider.get();
	}

	public static void injectAdapter(WalletOvoDetailActivity instance,
			WalletDetailAdapter adapter) {
		instance.adapter = adapter;
	}

	public static void injectAnalytics(WalletOvoDetailActivity instance,
			AnalyticsTracker analytics) {
		instance.analytics = analytics;
	}

	public static void injectUserStatus(WalletOvoDetailActivity instance,
			CounterSource userStatus) {
		instance.userStatusProvider = userStatus;
	}

	public static void injectWalletNavigator(WalletOvoDetailActivity instance,
			WalletPreferences walletNavigator) {
		instance.walletNavigator = walletNavigator;
	}

}
