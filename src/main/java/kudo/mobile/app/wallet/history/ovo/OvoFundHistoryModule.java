/*
 * Empty holder type; OvoFundHistoryModule_ProvideAdapterFactory keeps an instance of it.
 */
package kudo.mobile.app.wallet.history.ovo;

public final class OvoFundHistoryModule {
}
