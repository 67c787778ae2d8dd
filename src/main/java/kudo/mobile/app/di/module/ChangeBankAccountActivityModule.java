/*
 * Declares the Dagger Android injector subcomponent for ChangeBankAccountActivity_, whose nested
 * Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.ChangeBankAccountActivity_;

public abstract class ChangeBankAccountActivityModule
{
	public interface ChangeBankAccountActivitySubcomponent extends AndroidInjector<ChangeBankAccountActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<ChangeBankAccountActivity_> {}
	}
}
