/*
 * Declares the Dagger Android subcomponent that injects CommissionHistoryActivity_, with a nested
 * Builder that produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivity_;

public abstract class CommissionHistoryActivityModule
{
	public interface CommissionHistoryActivitySubcomponent extends AndroidInjector<CommissionHistoryActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<CommissionHistoryActivity_> {}
	}
}
