/*
 * Empty holder type; OvoModuleFactory.create takes an instance of it.
 */
package kudo.mobile.app.wallet.detail.ovo;

public final class OvoModule {
}
