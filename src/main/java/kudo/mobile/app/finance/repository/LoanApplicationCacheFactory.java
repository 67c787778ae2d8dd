/*
 * Supplies LoanApplicationCache instances through one shared factory object. create always returns
 * INSTANCE, while each get() builds a fresh, empty cache.
 */
package kudo.mobile.app.finance.repository;

import dagger.internal.Factory;

public final class LoanApplicationCacheFactory implements Factory<LoanApplicationCache> {

    @Override
    public final LoanApplicationCache get() {
        return new LoanApplicationCache();
    }

    private static final LoanApplicationCacheFactory INSTANCE = new LoanApplicationCacheFactory();

    public static LoanApplicationCacheFactory create() {
        return INSTANCE;
    }
}
