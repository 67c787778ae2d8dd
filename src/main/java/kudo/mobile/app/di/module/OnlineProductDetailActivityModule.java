/*
 * Declares the Dagger Android injector subcomponent for OnlineProductDetailActivity_, whose nested
 * Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.OnlineProductDetailActivity_;

public abstract class OnlineProductDetailActivityModule
{
	public interface OnlineProductDetailActivitySubcomponent extends AndroidInjector<OnlineProductDetailActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<OnlineProductDetailActivity_> {}
	}
}
