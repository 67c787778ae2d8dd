/*
 * Empty class whose instance the two adapter factories take and store.
 */
package kudo.mobile.app.wallet.transactions;

public final class TransactionModule {
}
