/*
 * Declares the Dagger Android subcomponent that injects NewEarningBankInfoActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivity_;

public abstract class NewEarningBankInfoActivityModule
{
	public interface NewEarningBankInfoActivitySubcomponent extends AndroidInjector<NewEarningBankInfoActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<NewEarningBankInfoActivity_> {}
	}
}
