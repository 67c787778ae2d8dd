/*
 * Supplies a new SignatureEventInterceptor on each get call. It has no inputs.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.interceptor.SignatureEventInterceptor;

public final class ProvideRestConfigFactory implements Factory {
    private final AppModule module;

    private ProvideRestConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideRestConfigFactory create(AppModule module) {
        return new ProvideRestConfigFactory(module);
    }

    @Override
    public SignatureEventInterceptor get() {
        // Constructing a new object cannot give null, so this check never fails.
        return Preconditions.checkNotNull(
                new SignatureEventInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
