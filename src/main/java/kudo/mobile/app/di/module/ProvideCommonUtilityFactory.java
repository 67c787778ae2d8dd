/*
 * On every get() call, fetches the KudoMobileApplication from the injected provider and builds a
 * new UtilityAmountProvider from its app settings. The constructor is private, so create() is the
 * only way to obtain this factory.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.bridge.UtilityAmountProvider;

public final class ProvideCommonUtilityFactory implements Factory
{
	private final AppProvidersModule module;
	private final Provider<KudoMobileApplication> app;
	
	
	private ProvideCommonUtilityFactory(AppProvidersModule module, Provider<KudoMobileApplication> app)
	{
		super();
		this.module = module;
		this.app = app;
	}
	
	public static ProvideCommonUtilityFactory create(AppProvidersModule module, Provider<KudoMobileApplication> app)
	{
		return new ProvideCommonUtilityFactory(module, app);
	}

	@Override
	public final Object get() {
		KudoMobileApplication application = app.get();
		// checkNotNull throws a NullPointerException with this message only on null; here it
		// returns the new instance, cast to the product utility model's UtilityAmountProvider
		// type.
		return (kudo.mobile.app.product.utility.model.UtilityAmountProvider)Preconditions.checkNotNull(new UtilityAmountProvider(application.getAppSettings()), 
				"Cannot return null from a non-@Nullable @Provides method");
	}
	
}
