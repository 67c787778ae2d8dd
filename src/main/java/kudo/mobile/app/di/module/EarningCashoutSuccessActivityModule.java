/*
 * Declares the Dagger Android injector subcomponent for EarningCashoutSuccessActivity_, whose
 * nested Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.EarningCashoutSuccessActivity_;

public abstract class EarningCashoutSuccessActivityModule
{
	public interface EarningCashoutSuccessActivitySubcomponent extends AndroidInjector<EarningCashoutSuccessActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<EarningCashoutSuccessActivity_> {}
	}
}
