/*
 * Declares the Dagger Android injector subcomponent for EarningBankConfirmationActivity_, with a
 * nested Builder that creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.EarningBankConfirmationActivity_;

public abstract class EarningBankConfirmationActivityModule
{
	public interface EarningBankConfirmationActivitySubcomponent extends AndroidInjector<EarningBankConfirmationActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<EarningBankConfirmationActivity_> {}
	}
}
