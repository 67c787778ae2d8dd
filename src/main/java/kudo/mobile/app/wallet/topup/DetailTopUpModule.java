/*
 * An empty final class; its instance is stored by the group adapter factory.
 */
package kudo.mobile.app.wallet.topup;

public final class DetailTopUpModule {
}
