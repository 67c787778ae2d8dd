/*
 * Declares the Dagger Android injector subcomponent for GrabpayReceiveFeatureActivity_, whose
 * nested Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.wallet.grabreceive.GrabpayReceiveFeatureActivity_;

public abstract class GrabpayReceiveFeatureActivityModule
{
	public interface GrabpayReceiveFeatureActivitySubcomponent extends AndroidInjector<GrabpayReceiveFeatureActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<GrabpayReceiveFeatureActivity_> {}
	}
}
