/*
 * Looks up Android string resources through a Context held only weakly, so the resolver does not
 * keep that Context alive; getString and getErrorMessage both delegate to resolveString.
 */
package kudo.mobile.app.wallet.common;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class StringResolver
{
	private WeakReference<Context> contextRef;
	
	public StringResolver(Context context)
	{
		this.contextRef = new WeakReference<>(context);
	}
	
	/**
	 * The last deposit balance state recorded by a repository (a WalletCoreCodes message id).
	 */
	private int depositBalanceState;

	public final String resolveString(int stringResId)
	{
		// Precondition: the Context must still be reachable, since get() returns null once it has
		// been collected.
		return contextRef.get().getString(stringResId);
	}

	public final String getString(int stringResId)
	{
		return resolveString(stringResId);
	}

	public final String getErrorMessage(int stringResId)
	{
		return resolveString(stringResId);
	}

	public final void setDepositBalanceState(int state)
	{
		depositBalanceState = state;
	}
}
