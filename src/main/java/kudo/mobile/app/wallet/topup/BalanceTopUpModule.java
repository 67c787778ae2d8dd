/*
 * An empty final class; its instance is stored by the bank adapter factory.
 */
package kudo.mobile.app.wallet.topup;

public final class BalanceTopUpModule {
}
