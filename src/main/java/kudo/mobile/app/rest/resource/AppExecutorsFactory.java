/*
 * Dagger factory that hands out one shared factory instance, yet builds a new AppExecutors with
 * its own threads on every get call.
 */
package kudo.mobile.app.rest.resource;

import dagger.internal.Factory;

public final class AppExecutorsFactory implements Factory<AppExecutors> {

    private static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    public static AppExecutorsFactory create() {
        return INSTANCE;
    }

    @Override
    public final AppExecutors get() {
        return new AppExecutors();
    }
}
