/*
 * Declares the Dagger Android injector subcomponent for GrabWalletHistoryDetailActivity_, with a
 * nested Builder that creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.grabhistory.GrabWalletHistoryDetailActivity_;

public abstract class GrabWalletHistoryDetailActivityModule
{
	public interface GrabWalletHistoryDetailActivitySubcomponent extends AndroidInjector<GrabWalletHistoryDetailActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<GrabWalletHistoryDetailActivity_> {}
	}
}
