/*
 * Declares the Dagger Android subcomponent that injects WalletBankListActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.WalletBankListActivity_;

public abstract class WalletBankListActivityModule
{
	public interface WalletBankListActivitySubcomponent extends AndroidInjector<WalletBankListActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<WalletBankListActivity_> {}
	}
}
