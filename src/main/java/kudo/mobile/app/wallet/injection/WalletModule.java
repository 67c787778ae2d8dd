/*
 * Empty final type whose instance the wallet endpoint and service factories take.
 */
package kudo.mobile.app.wallet.injection;

public final class WalletModule {
}
