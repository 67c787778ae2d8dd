/*
 * Supplies FundHistoryAdapter instances through the Dagger Factory interface, building a new
 * adapter on each get call.
 */
package kudo.mobile.app.wallet.history.ovo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OvoFundHistoryModule_ProvideAdapterFactory implements Factory<FundHistoryAdapter> {

    private final OvoFundHistoryModule module;

    private OvoFundHistoryModule_ProvideAdapterFactory(OvoFundHistoryModule module) {
        this.module = module;
    }

    public static OvoFundHistoryModule_ProvideAdapterFactory create(OvoFundHistoryModule module) {
        return new OvoFundHistoryModule_ProvideAdapterFactory(module);
    }

    @Override
    public FundHistoryAdapter get() {
        // The null check cannot fail here, since a constructor call never yields null.
        return Preconditions.checkNotNull(new FundHistoryAdapter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
