/*
 * Empty final type whose instance the Ovo provider factories accept when created.
 */
package kudo.mobile.app.wallet.injection;

public final class OvoModule {
}
