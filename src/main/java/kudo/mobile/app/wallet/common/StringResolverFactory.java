/*
 * Dagger factory for StringResolver: create() stores the Context provider, and each get() builds a
 * new resolver, so callers do not share one instance or its recorded state.
 */
package kudo.mobile.app.wallet.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> 
{
	private final Provider<Context> contextProvider;
	
	private StringResolverFactory(Provider<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}
	
	public static StringResolverFactory create(Provider<Context> contextProvider)
	{
		return new StringResolverFactory(contextProvider);
	}
	
	@Override
	public final StringResolver get()
	{
		return new StringResolver(this.contextProvider.get());
	}
}
