/*
 * Supplies a new HttpStatusLoggingInterceptor on each get call. It needs no inputs from other
 * providers.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.errorreporting.HttpStatusLoggingInterceptor;

public final class ProvideErrorReporterFactory implements Factory {
    private final AppModule module;

    private ProvideErrorReporterFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideErrorReporterFactory create(AppModule module) {
        return new ProvideErrorReporterFactory(module);
    }

    @Override
    public HttpStatusLoggingInterceptor get() {
        // Construction cannot yield null, so this check never throws here. Callers get a separate
        // instance on every call.
        return Preconditions.checkNotNull(
                new HttpStatusLoggingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
