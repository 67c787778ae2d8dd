/*
 * Declares the Dagger Android subcomponent that injects ServiceAbilityActivity_, whose nested
 * Builder produces one injector per activity instance.
 */
package kudo.mobile.app.di.module;

import dagger.android.AndroidInjector;

import kudo.mobile.app.product.online.ServiceAbilityActivity_;

public abstract class ServiceAbilityActivityModule
{
	public interface ServiceAbilityActivitySubcomponent extends AndroidInjector<ServiceAbilityActivity_>
	{
		abstract class Builder extends AndroidInjector.Builder<ServiceAbilityActivity_> {}
	}
}
