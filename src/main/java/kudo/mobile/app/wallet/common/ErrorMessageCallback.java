/*
 * Turns retry and cancel events from a REST call into error reports on a Callback, passing code 7
 * with the resolved retry message or code 1 with the resolved cancel message.
 */
package kudo.mobile.app.wallet.common;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.walletcore.WalletCoreCodes;

public final class ErrorMessageCallback implements RetryCallback
{
	private final StringResolver resolver;
	private Callback listener;

	public ErrorMessageCallback(Callback listener, StringResolver resolver)
	{
		this.listener = listener;
		this.resolver = resolver;
	}

	@Override
	public final void onRetry()
	{
		listener.onError(7, resolver.resolveString(WalletCoreCodes.DepositBalanceState.retryMessage));
	}

	@Override
	public final void onCancel()
	{
		listener.onError(1, resolver.resolveString(WalletCoreCodes.DepositBalanceState.cancelMessage));
	}
}
