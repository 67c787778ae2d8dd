/*
 * Produces a fresh OrderAppInfoProvider, typed as Labeled, on every get() call; no dependency is
 * needed to build it, so create() takes only the module.
 */
package kudo.mobile.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.bridge.OrderAppInfoProvider;
import kudo.mobile.app.orderandroid.data.Labeled;

public final class ProvideOrderAndroidFactory implements Factory
{
	private final AppProvidersModule module;
	
	
	private ProvideOrderAndroidFactory(AppProvidersModule module)
	{
		super();
		this.module = module;
	}
	
	public static ProvideOrderAndroidFactory create(AppProvidersModule module)
	{
		return new ProvideOrderAndroidFactory(module);
	}

	@Override
	public final Object get() {
		// The null check returns the new instance unchanged and would throw a NullPointerException
		// with this message only on null.
		return (Labeled)Preconditions.checkNotNull(new OrderAppInfoProvider(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
	
}
