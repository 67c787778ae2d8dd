/*
 * Declares the Dagger Android subcomponent that injects KudoWalletTermActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.KudoWalletTermActivity_;

public abstract class KudoWalletTermActivityModule
{
	public interface KudoWalletTermActivitySubcomponent extends AndroidInjector<KudoWalletTermActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<KudoWalletTermActivity_> {}
	}
}
