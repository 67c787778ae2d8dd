/*
 * On every get() call, reads AppPrefs from the injected provider and wraps it in a new
 * UtilityFeatureFlag, handed out as a UtilityToggle. Construction goes through create() because
 * the constructor is private.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.bridge.UtilityFeatureFlag;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.product.utility.model.UtilityToggle;

public final class ProvideConfigUtilityFactory implements Factory
{
	private final AppProvidersModule module;
	private final Provider<AppPrefs> service;
	
	private ProvideConfigUtilityFactory(AppProvidersModule module, Provider<AppPrefs> service)
	{
		super();
		this.module = module;
		this.service = service;
	}
	
	public static ProvideConfigUtilityFactory create(AppProvidersModule module, Provider<AppPrefs> service)
	{
		return new ProvideConfigUtilityFactory(module, service);
	}
	
	@Override
	public final Object get()
	{
		AppPrefs appPrefs = service.get();
		// checkNotNull passes the freshly built instance through unchanged, and the cast exposes
		// it to callers only as UtilityToggle.
		return (UtilityToggle)Preconditions.checkNotNull(new UtilityFeatureFlag(appPrefs),
				"Cannot return null from a non-@Nullable @Provides method");
	}
	
}
