/*
 * Declares the Dagger Android subcomponent that injects EarningCashoutActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.EarningCashoutActivity_;

public abstract class EarningCashoutActivityModule
{
	public interface EarningCashoutActivitySubcomponent extends AndroidInjector<EarningCashoutActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<EarningCashoutActivity_> {}
	}
}
