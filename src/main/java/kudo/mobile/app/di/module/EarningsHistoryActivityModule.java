/*
 * Declares the Dagger Android subcomponent that injects EarningsHistoryActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.earnings.EarningsHistoryActivity_;

public abstract class EarningsHistoryActivityModule
{
	public interface EarningsHistoryActivitySubcomponent extends AndroidInjector<EarningsHistoryActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<EarningsHistoryActivity_> {}
	}
}
