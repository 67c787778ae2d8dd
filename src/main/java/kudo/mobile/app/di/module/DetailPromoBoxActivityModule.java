/*
 * Declares the Dagger Android subcomponent injecting DetailPromoBoxActivity_, whose nested Builder
 * yields an injector for each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.promobox.DetailPromoBoxActivity_;

public abstract class DetailPromoBoxActivityModule
{
	public interface DetailPromoBoxActivitySubcomponent extends AndroidInjector<DetailPromoBoxActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<DetailPromoBoxActivity_> {}
	}
}
