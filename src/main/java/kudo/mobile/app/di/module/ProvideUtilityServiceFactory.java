/*
 * On every get() call, fetches the KudoMobileApplication from its provider and builds a new
 * UtilityProductInfoProvider from the application's common manager and app settings, returned as
 * UtilityLabels. The private constructor leaves create() as the only entry point.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.UtilityProductInfoProvider;
import kudo.mobile.app.product.utility.model.UtilityLabels;

public final class ProvideUtilityServiceFactory implements Factory
{
	private final AppProvidersModule module;
	private final Provider<KudoMobileApplication> app;
	
	
	private ProvideUtilityServiceFactory(AppProvidersModule module, Provider<KudoMobileApplication> app)
	{
		super();
		this.module = module;
		this.app = app;
	}
	
	public static ProvideUtilityServiceFactory create(AppProvidersModule module, Provider<KudoMobileApplication> app)
	{
		return new ProvideUtilityServiceFactory(module, app);
	}

	@Override
	public final Object get() {
		KudoMobileApplication application = app.get();
		// Both application getters are read at call time, and checkNotNull passes the new instance
		// through, throwing a NullPointerException with this message only on null.
		return (UtilityLabels)Preconditions.checkNotNull(new UtilityProductInfoProvider(application.getCommonManager(),
				application.getAppSettings()), "Cannot return null from a non-@Nullable @Provides method");
	}
	
}
