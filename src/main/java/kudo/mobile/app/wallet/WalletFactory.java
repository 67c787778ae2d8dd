/*
 * Dagger factory for WalletPreferences: create() wraps a Context provider, and each get() builds a
 * new WalletPreferences from the Context the provider returns at that call.
 */
package kudo.mobile.app.wallet;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletFactory implements Factory<WalletPreferences>
{
	private final Provider<Context> contextProvider;
	
	private WalletFactory(Provider<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}
	
	public static WalletFactory create(Provider<Context> contextProvider)
	{
		return new WalletFactory(contextProvider);
	}
	
	@Override
	public final WalletPreferences get()
	{
		return new WalletPreferences(this.contextProvider.get());
	}
}
