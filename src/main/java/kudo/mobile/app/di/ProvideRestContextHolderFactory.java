/*
 * Creates an OfflineCacheInterceptor bound to the injected Context, making a new one on every get
 * call.
 */
package kudo.mobile.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.rest.interceptor.OfflineCacheInterceptor;

public final class ProvideRestContextHolderFactory implements Factory {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private ProvideRestContextHolderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ProvideRestContextHolderFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideRestContextHolderFactory(module, contextProvider);
    }

    @Override
    public OfflineCacheInterceptor get() {
        // The Context is fetched at call time and passed into the constructor, so each interceptor
        // holds whatever Context the provider returned for that call.
        Context context = contextProvider.get();
        // The operand is a new object, so the null check cannot fail here.
        return Preconditions.checkNotNull(
                new OfflineCacheInterceptor(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
