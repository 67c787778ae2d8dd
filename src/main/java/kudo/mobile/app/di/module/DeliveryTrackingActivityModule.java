/*
 * Declares the Dagger Android injector subcomponent for DeliveryTrackingActivity, whose nested
 * Builder creates an injector bound to each activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.transactions.tracking.DeliveryTrackingActivity;

public abstract class DeliveryTrackingActivityModule
{
	public interface DeliveryTrackingActivitySubcomponent extends AndroidInjector<DeliveryTrackingActivity>
	{
		abstract class Builder extends AndroidInjector.Builder<DeliveryTrackingActivity> {}
	}
}
