/*
 * Empty event; WalletMenuFragment reacts by signalling its earning page to reload.
 */
package kudo.mobile.app.wallet.menu;

public class WalletRefreshEvent {
}
