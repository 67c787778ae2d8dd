/*
 * Dagger factory shared as one INSTANCE; the factory itself is single, but each get call builds a
 * new SubmissionHelper.
 */
package kudo.mobile.app.driveronboarding.factory;

import dagger.internal.Factory;

public final class SubmissionHelperFactory implements Factory {
    private static final SubmissionHelperFactory INSTANCE = new SubmissionHelperFactory();

    public static SubmissionHelperFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new SubmissionHelper();
    }
}
