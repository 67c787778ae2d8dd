/*
 * Dagger factory whose get() builds a new StringResolver each time, around whatever Context the
 * provider returns at that moment. Instances come only through create(), because the constructor
 * is private.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> {

	private final Provider<Context> contextProvider;

	private StringResolverFactory(final Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static StringResolverFactory create(final Provider<Context> contextProvider) {
		return new StringResolverFactory(contextProvider);
	}

	@Override
    public final StringResolver get() {
		return new StringResolver(contextProvider.get());
	}
}
