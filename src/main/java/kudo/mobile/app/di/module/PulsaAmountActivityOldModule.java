/*
 * Declares the Dagger Android subcomponent injecting PulsaAmountActivityOld_, whose nested Builder
 * yields an injector for each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.pulsa.PulsaAmountActivityOld_;

public abstract class PulsaAmountActivityOldModule
{
	public interface PulsaAmountActivityOldSubcomponent extends AndroidInjector<PulsaAmountActivityOld_>
	{
		abstract class Builder extends AndroidInjector.Builder<PulsaAmountActivityOld_> {}
	}
}
