/*
 * Declares the Dagger Android subcomponent injecting WalletLinkedActivity_, whose nested Builder
 * yields an injector for each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.linkage.WalletLinkedActivity_;

public abstract class WalletLinkedActivityModule
{
	public interface WalletLinkedActivitySubcomponent extends AndroidInjector<WalletLinkedActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<WalletLinkedActivity_> {}
	}
}
