/*
 * Sets the LinkageRepository on a GrabWalletHistoryDetailActivity's linkage field. injectMembers
 * casts the instance and fills it from presenterProvider, while injectPresenter assigns a given
 * repository directly.
 */
package kudo.mobile.app.wallet.grabhistory;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.linkage.LinkageRepository;

public final class WalletHistoryDetailActivityInjector implements MembersInjector {

	private Provider<LinkageRepository> presenterProvider;

	@Override public void injectMembers(Object instance) {
		((GrabWalletHistoryDetailActivity)instance).linkage = presenterProvider.get();
	}


	public static void injectPresenter(GrabWalletHistoryDetailActivity instance, LinkageRepository linkage) {
		instance.linkage = linkage;
	}
}
