/*
 * Sets the LinkageRepository on a GrabWalletHistoryActivity's linkage field. injectMembers casts
 * the instance and takes the repository from presenterProvider, while injectPresenter assigns a
 * given repository directly.
 */
package kudo.mobile.app.wallet.grabhistory;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.wallet.linkage.LinkageRepository;

public final class WalletHistoryActivityInjector implements MembersInjector{

	private Provider<LinkageRepository> presenterProvider;

	@Override public void injectMembers(Object instance) {
		((GrabWalletHistoryActivity)instance).linkage = presenterProvider.get();
	}

	public static void injectPresenter(GrabWalletHistoryActivity instance, LinkageRepository linkage) {
		instance.linkage = linkage;
	}
}
