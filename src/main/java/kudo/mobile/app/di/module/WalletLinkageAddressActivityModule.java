/*
 * Declares the Dagger Android injector subcomponent for WalletLinkageAddressActivity_, whose
 * nested Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.WalletLinkageAddressActivity_;

public abstract class WalletLinkageAddressActivityModule
{
	public interface WalletLinkageAddressActivitySubcomponent extends AndroidInjector<WalletLinkageAddressActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<WalletLinkageAddressActivity_> {}
	}
}
